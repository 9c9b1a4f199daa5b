package com.example.bzc.myteacher.reader.main;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.StandInCopy;
import com.example.bzc.myteacher.reader.updateApk.UpdateUtils;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The update check answers "no update", so no update prompt comes over these screens. */
    static final String NO_UPDATE = "{\"code\":0,\"message\":\"成功\",\"data\":{\"versionCode\":\"1\",\"update\":false,\"forceUpdate\":false}}";

    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private ApiStandIn standIn;

    /** The stand-in on its data, with the given answers (path under the data, JSON, ...) replaced. */
    static ApiStandIn standIn(File dir, String... pathsAndAnswers) throws Exception {
        String[] answers = new String[pathsAndAnswers.length + 2];
        answers[0] = "GET/v1/appupdate.json";
        answers[1] = NO_UPDATE;
        System.arraycopy(pathsAndAnswers, 0, answers, 2, pathsAndAnswers.length);
        ApiStandIn standIn = StandInCopy.start(dir, answers);
        StandIn.logIn();
        // Storage was allowed on an earlier start, so MainActivity goes on without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // As in a new process, no update check of an earlier test is still marked as running.
        UpdateUtils.getInstance().setDownLoading(false);
        return standIn;
    }

    @Before
    public void setUp() throws Exception {
        standIn = standIn(data.newFolder());
    }

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    /** Starts MainActivity as LoginActivity does after a login, and lets its requests finish. */
    static MainActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        StandIn.settle();
        return activity;
    }

    /** The view of the tab fragment of the given type. */
    static View tab(MainActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static Fragment shown(MainActivity activity) {
        Fragment visible = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            boolean tab = fragment instanceof HomeFragment || fragment instanceof ClassFragment || fragment instanceof MineFragment;
            if (tab && !fragment.isHidden()) {
                assertNull("one tab at a time", visible);
                visible = fragment;
            }
        }
        return visible;
    }

    @Test
    public void opensOnHomeSwitchesTabsAndKeepsKeywordsAndStudentConfig() {
        MainActivity activity = start();
        assertTrue(shown(activity) instanceof HomeFragment);
        // Every request the home page and the other tabs make on start found its answer.
        for (String path : new String[]{"v1/home", "v1/home/grade/update_required", "v1/home/my/classes",
                "v1/home/recently/pass", "v1/home/ranking_read_limited", "v1/home/class/ranking_read_limited",
                "v1/home/book_list", "v1/home/book/recommend", "v1/class", "v1/user/attendance_book", "v1/appupdate"}) {
            assertNotNull(path, standIn.last("GET", path));
        }
        // The server's version is not newer than this build's, which MainActivity keeps as "is_update".
        assertTrue(SharePreferenceUtil.getBooleanValue(SoftApplication.getInstance(), "is_update"));

        RadioButton mine = activity.findViewById(R.id.mine_radio);
        mine.performClick();
        StandIn.settle();
        assertTrue(shown(activity) instanceof MineFragment);
        assertEquals(activity.getResources().getColor(R.color.green_tv), mine.getCurrentTextColor());
        activity.findViewById(R.id.class_radio).performClick();
        StandIn.settle();
        assertTrue(shown(activity) instanceof ClassFragment);
        activity.findViewById(R.id.home_radio).performClick();
        StandIn.settle();
        assertTrue(shown(activity) instanceof HomeFragment);

        Context app = SoftApplication.getInstance();
        assertEquals("20240901", JSON.parseObject(SharePreferenceUtil.getStringValue(app, "key_words")).getString("version"));
        // Only the student entry of the config is kept; the teacher one under the same key is not.
        assertEquals("https://m.readerapp.example/yban/student", SharePreferenceUtil.getStringValue(app, "H5_YBAN_LINK"));
    }

    @Test
    public void keywordsOfTheSameVersionAreNotFetchedAgainAndOfAnotherAreReplaced() {
        Context app = SoftApplication.getInstance();
        String same = "{\"version\":\"20240901\",\"keywords\":{\"data\":[{\"kw\":\"旧词\",\"dt\":1}]}}";
        SharePreferenceUtil.setStringValue(app, "key_words", same);
        start();
        assertEquals(same, SharePreferenceUtil.getStringValue(app, "key_words"));

        SharePreferenceUtil.setStringValue(app, "key_words", same.replace("20240901", "20230901"));
        start();
        assertTrue(SharePreferenceUtil.getStringValue(app, "key_words").contains("夏洛的网"));
    }

    @Test
    public void answersThatArriveAfterTheScreenIsLeftAreDropped() {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.leaveBeforeTheAnswers(Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class))
                .create().start().resume());
        // The class list, the profile, the guide states and the sign-in came back after the tabs'
        // views were gone.
        for (String path : new String[]{"v1/class", "v1/user", "v1/tutorialDemo/overview", "v1/user/attendance_book"}) {
            assertNotNull(path, standIn.last("GET", path));
        }
    }

    @Test
    public void notificationPromptOpensTheAppsSettingsEvenAfterStorageIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        shadowOf(app).denyPermissions(STORAGE);
        MainActivity activity = start();
        // Storage was asked for first; the prompt follows the answer, whatever it is.
        assertNull(ShadowDialog.getLatestDialog());
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.custom_positive).performClick();
        assertFalse(prompt.isShowing());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
