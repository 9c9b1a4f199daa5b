/*
 * Exercises the profile editor field by field. The name comes back as a result from
 * ModifyNameActivity; gender, birthday, school and grade come from dialogs; tags come from check
 * boxes; and the avatar comes from an album pick. Submit sends the avatar as a multipart POST and
 * the profile as a JSON PUT. The tests differ in how they start the ApiStandIn: logged in with
 * data, logged in against a single failing answer, or not logged in at all. Robolectric neither
 * launches started activities nor returns their results, so the test builds those screens and
 * feeds the results back itself.
 */
package com.example.bzc.myteacher.reader.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.Taps;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the profile; every change goes to the server and shows on the screen. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPersonalInfoActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Each test starts its own ApiStandIn, and tearDown stops it.
     */
    private ApiStandIn standIn;

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    /** Started as MineFragment starts it. */
    private ModifyPersonalInfoActivity open() {
        Taps.enableClicks();
        // Built with an explicit Intent, then settled so any requests made at start-up are
        // answered before fields are read.
        ModifyPersonalInfoActivity activity = Robolectric.buildActivity(ModifyPersonalInfoActivity.class,
                new Intent(SoftApplication.getInstance(), ModifyPersonalInfoActivity.class)).setup().get();
        StandIn.settle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void editsEachFieldAndShowsTheSavedProfile() throws Exception {
        standIn = StandIn.startLoggedIn();
        ModifyPersonalInfoActivity activity = open();
        assertEquals("李小明", text(activity, R.id.name_tv));

        // Name, through ModifyNameActivity and its result.
        activity.findViewById(R.id.name_tv).performClick();
        Intent toName = shadowOf(activity).getNextStartedActivity();
        Activity nameScreen = Robolectric.buildActivity(ModifyNameActivity.class, toName).setup().get();
        ((EditText) nameScreen.findViewById(R.id.name_edit)).setText("王小红");
        nameScreen.findViewById(R.id.modify_name_confirm).performClick();
        // Robolectric does not return results by itself, so the name screen's result Intent is
        // delivered to the editor by hand.
        shadowOf(activity).receiveResult(toName, Activity.RESULT_OK, shadowOf(nameScreen).getResultIntent());

        StandIn.settle();
        // Settling before each tap keeps clicks apart. Choosing the female row sets the gender
        // that is sent as 2 below.
        activity.findViewById(R.id.gender_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gender_female_tv).performClick();

        // A birthday in the future is refused and the old one stays.
        StandIn.settle();
        activity.findViewById(R.id.birthday_layout).performClick();
        // A date far in the future is refused with a toast, and the shown birthday stays as it
        // was.
        Taps.date(ShadowDialog.getLatestDialog(), 2099, 1, 1);
        assertEquals("请选择合适的日期", ShadowToast.getTextOfLatestToast());
        assertEquals("2014-05-01", text(activity, R.id.birthday_tv));
        StandIn.settle();
        activity.findViewById(R.id.birthday_layout).performClick();
        Taps.date(ShadowDialog.getLatestDialog(), 2014, 6, 1);

        StandIn.settle();
        // Each school level is picked as a dialog row, and settling after every pick lets the next
        // level load before it is tapped. The four picks produce the areaId and schoolId sent
        // below.
        activity.findViewById(R.id.school_layout).performClick();
        StandIn.settle();
        for (String row : new String[]{"北京市", "市辖区", "西城区", "育才小学"}) {
            Taps.row(ShadowDialog.getLatestDialog(), row);
            StandIn.settle();
        }
        activity.findViewById(R.id.grade_layout).performClick();
        // The chosen grade is sent as gradeId 4 in the request.
        Taps.row(ShadowDialog.getLatestDialog(), "四年级");

        ViewGroup tags = activity.findViewById(R.id.flowlayout);
        // Every tag box is set explicitly, so exactly one stays checked whatever was checked
        // before, and tagIds then holds a single id.
        for (int i = 0; i < tags.getChildCount(); i++) {
            CheckBox box = tags.getChildAt(i).findViewById(R.id.identity);
            box.setChecked(box.getText().toString().equals("语文课代表"));
        }

        // Avatar, picked from the album through SelectPhotoDialog.
        StandIn.settle();
        activity.findViewById(R.id.head_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_pic_tv).performClick();
        // The album pick is started for a result, and the test answers it with a file Uri pointing
        // at a small file in the temporary folder.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = folder.newFile("head.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // All edits show on screen before submit is tapped.
        assertEquals("王小红", text(activity, R.id.name_tv));
        assertEquals("女", text(activity, R.id.gender_tv));
        assertEquals("2014-06-01", text(activity, R.id.birthday_tv));
        assertEquals("育才小学", text(activity, R.id.school_tv));
        assertEquals("四年级", text(activity, R.id.grade_tv));

        StandIn.settle();
        activity.findViewById(R.id.submit).performClick();
        StandIn.settle();
        // The avatar goes up as a multipart part named multipartFile.
        assertTrue(standIn.last("POST", "/v1/user/avatar").body.contains("name=\"multipartFile\""));
        // The profile PUT carries every edited field; the birthday is sent under the key birhday.
        JSONObject sent = JSON.parseObject(standIn.last("PUT", "/v1/user").body);
        assertEquals("王小红", sent.getString("name"));
        assertEquals(2, sent.getIntValue("gender"));
        assertEquals("2014-06-01", sent.getString("birhday"));
        assertEquals(110102, sent.getIntValue("areaId"));
        assertEquals(502, sent.getIntValue("schoolId"));
        assertEquals(4, sent.getIntValue("gradeId"));
        assertEquals("[2]", sent.getJSONArray("tagIds").toJSONString());
        // A successful submit closes the editor.
        assertTrue(activity.isFinishing());

        // Opened again, the screen shows the profile the server saved.
        ModifyPersonalInfoActivity again = open();
        // A fresh editor shows the submitted values rather than the ones it first loaded.
        assertEquals("王小红", text(again, R.id.name_tv));
        assertEquals("女", text(again, R.id.gender_tv));
        assertEquals("育才小学", text(again, R.id.school_tv));
        assertEquals("四年级", text(again, R.id.grade_tv));
    }

    @Test
    public void aRefusedUpdateShowsTheServerMessageAndSendsNoAvatarUnlessOneWasPicked() throws Exception {
        // This data folder holds only one answer file, so the PUT to /v1/user gets code 40001 and
        // its message.
        File data = folder.newFolder("api-data");
        new File(data, "PUT/v1").mkdirs();
        Files.write(new File(data, "PUT/v1/user.json").toPath(),
                "{\"code\":40001,\"message\":\"姓名不能为空\",\"data\":null}".getBytes(StandardCharsets.UTF_8));
        standIn = new ApiStandIn(data, 0);
        // The base property is pointed at this server before logIn and before the activity opens.
        System.setProperty("reader.api.base", standIn.baseUrl());
        StandIn.logIn();
        ModifyPersonalInfoActivity activity = open();

        // Submits with nothing changed and no picture chosen.
        activity.findViewById(R.id.submit).performClick();
        StandIn.settle();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // With no picture picked, no avatar upload is made.
        assertNull(standIn.last("POST", "/v1/user/avatar"));
    }

    @Test
    public void opensWithoutACachedProfile() throws Exception {
        // Started without logIn, so there is no cached profile and the name field stays empty.
        standIn = StandIn.start();
        ModifyPersonalInfoActivity activity = open();
        assertEquals("", text(activity, R.id.name_tv));
    }
}
