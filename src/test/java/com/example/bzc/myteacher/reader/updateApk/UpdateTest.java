package com.example.bzc.myteacher.reader.updateApk;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.setting.SettingActivity;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.util.Contance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import apistandin.ApiStandIn;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * The package in the shared data: the first test compares the saved bytes with it, and the MD5
     * test serves it as the download body.
     */
    private static final File APK = new File(StandIn.DATA, "GET/v1/appupdate/student_2.apk");

    private ApiStandIn standIn;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The helper is one per process: a check left running by another test would block this one.
        UpdateUtils.getInstance().setDownLoading(false);
        // External storage is reported as mounted so the update code sees it as usable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StandIn.logIn();
    }

    @After
    public void tearDown() throws Exception {
        StandIn.stop(standIn);
        if (server != null) {
            server.shutdown();
        }
    }

    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class, new Intent(SoftApplication.getInstance(), SettingActivity.class)).setup().get();
    }

    /** Waits (running the main looper) for the screen to start an activity with the action. */
    private static Intent awaitStarted(SettingActivity activity, String action) throws InterruptedException {
        // At most 500 rounds, sleeping 20 ms only when nothing was started, so the wait ends near
        // 10 s; getNextStartedActivity removes what it returns, so an intent with another action
        // is dropped and polling goes on.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && action.equals(intent.getAction())) {
                return intent;
            }
            if (intent == null) {
                Thread.sleep(20);
            }
        }
        return null;
    }

    @Test
    public void settingsFindTheUpdateThenItIsDownloadedCheckedAndInstalled() throws Exception {
        standIn = StandIn.start();
        // Granted so the storage permission checks pass.
        shadowOf(SoftApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingActivity settings = settings();
        assertEquals("v1.0", ((TextView) settings.findViewById(R.id.setting_version_tv)).getText().toString());
        settings.findViewById(R.id.setting_update_layout).performClick();
        StandIn.settle();
        assertEquals("versionCode=1", standIn.last("GET", "/v1/appupdate").query);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RoundCornerDialog && dialog.isShowing());
        assertEquals("发现新版本 1.1.0", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        // The forced-update button starts the download, and the progress area is checked before
        // the download has finished.
        dialog.findViewById(R.id.tv_update_force).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_progress).getVisibility());

        Intent install = awaitStarted(settings, Intent.ACTION_VIEW);
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.example.bzc.myteacher.reader.fileProvider", install.getData().getAuthority());
        // The package is saved without the .apk extension under apk/download, and its bytes must
        // equal the served file exactly.
        File saved = new File(settings.getExternalFilesDir("apk" + File.separator + "download"), "student_2");
        assertArrayEquals(Files.readAllBytes(APK.toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals(100, ((SaundProgressBar) dialog.findViewById(R.id.regularprogressbar)).getProgress());
    }

    @Test
    public void aPackageWhoseMd5DiffersIsDeletedAndFetchedAgain() throws Exception {
        server = new MockWebServer();
        // First answer: no update; second: the package bytes. The two takeRequest checks below
        // confirm they were consumed in that order.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"成功\",\"data\":{\"versionCode\":\"1\",\"versionName\":\"1.0\",\"update\":false,\"forceUpdate\":false}}"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(Files.readAllBytes(APK.toPath()))));
        server.start();
        System.setProperty("reader.api.base", server.url("/").toString());
        SettingActivity settings = settings();
        settings.findViewById(R.id.setting_update_layout).performClick();
        StandIn.settle();
        assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());

        // The background download, as UpdateUtils starts it, with an MD5 the package doesn't have.
        File dir = settings.getExternalFilesDir("apk" + File.separator + "download");
        // Started as UpdateUtils starts it, with an MD5 the served bytes do not have, to drive the
        // mismatch branch.
        Intent intent = new Intent(settings, UpdateService.class)
                .putExtra("url", Contance.BASE_URL + "v1/appupdate/student_2.apk")
                .putExtra("filePath", dir.getAbsolutePath())
                .putExtra("fileName", "student_2.apk")
                .putExtra("serviceMD5", "0123456789abcdef0123456789abcdef");
        Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
        Intent again = null;
        // Polls up to 300 rounds of 20 ms for the service to start itself again after the
        // mismatch.
        for (int i = 0; i < 300 && again == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            again = shadowOf(settings).getNextStartedService();
        }
        assertTrue(server.takeRequest().getPath().startsWith("/v1/appupdate?"));
        assertEquals("/v1/appupdate/student_2.apk", server.takeRequest().getPath());
        assertNotNull(again);
        assertEquals(UpdateService.class.getName(), again.getComponent().getClassName());
        // The restart keeps the same expected MD5, the toast explains the retry, the bad file is
        // deleted and no install activity was started.
        assertEquals("0123456789abcdef0123456789abcdef", again.getStringExtra("serviceMD5"));
        assertEquals("安装包解析失败，正为您重新下载", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(dir, "student_2.apk").exists());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void aCheckAnsweredWithoutACodeLeavesTheNextCheckFree() throws Exception {
        // The first answer has no code, and the second says there is no update. Two requests and
        // the final toast show that the first check did not leave the helper marked as busy.
        server = StandIn.answering("{\"message\":\"系统繁忙\"}",
                "{\"code\":0,\"message\":\"成功\",\"data\":{\"versionCode\":\"1\",\"versionName\":\"1.0\",\"update\":false,\"forceUpdate\":false}}");
        SettingActivity settings = settings();
        settings.findViewById(R.id.setting_update_layout).performClick();
        StandIn.settle();
        settings.findViewById(R.id.setting_update_layout).performClick();
        StandIn.settle();
        assertEquals(2, server.getRequestCount());
        assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
