/*
 * Tests changing the account's phone number with an SMS code. The number must pass a local check
 * before a code is requested. The code request and the change are PUT requests whose bodies are
 * read back from the server, and success leads back to SettingActivity. The second test builds its
 * own data folder so that the change is refused. It also checks the get-code button's countdown,
 * which runs from a successful code request until the main looper's clock passes a minute.
 */
package com.example.bzc.myteacher.reader.setting;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the phone number with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class SecondModifyPhoneActivityTest {
    /**
     * Holds the second test's own API data; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiStandIn standIn;

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    /** Started as SettingActivity starts it. */
    private SecondModifyPhoneActivity open() throws Exception {
        // Clicks are enabled and the session is saved before the activity is built, so the screen
        // sees a logged-in user from its first create.
        Taps.enableClicks();
        StandIn.logIn();
        return Robolectric.buildActivity(SecondModifyPhoneActivity.class,
                new Intent(SoftApplication.getInstance(), SecondModifyPhoneActivity.class)).setup().get();
    }

    @Test
    public void changesTheNumberAndReturnsToTheSettings() throws Exception {
        standIn = StandIn.start();
        SecondModifyPhoneActivity activity = open();
        EditText phone = activity.findViewById(R.id.setting_pass_phone_edit);
        TextView getCode = activity.findViewById(R.id.setting_pass_ver_tv);

        // A seven-digit number fails the local check, so no PUT to the code endpoint is made at
        // all.
        phone.setText("1391234");
        getCode.performClick();
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        assertNull(standIn.last("PUT", "/v1/user/verification/code"));

        StandIn.settle();
        phone.setText("13912345678");
        getCode.performClick();
        StandIn.settle();
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        JSONObject asked = JSON.parseObject(standIn.last("PUT", "/v1/user/verification/code").body);
        assertEquals("13912345678", asked.getString("mobile"));
        // The code request carries the number straight from the edit text, together with type 2
        // from this screen.
        assertEquals(2, asked.getIntValue("type"));

        ((EditText) activity.findViewById(R.id.setting_pass_ver_edit)).setText("123456");
        activity.findViewById(R.id.setting_step_btn).performClick();
        StandIn.settle();
        JSONObject sent = JSON.parseObject(standIn.last("PUT", "/v1/user/setting/mobile").body);
        assertEquals("13912345678", sent.getString("mobile"));
        assertEquals("123456", sent.getString("code"));
        assertEquals("修改手机号成功", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        // Compared with assertEquals rather than masked, so any flag added besides CLEAR_TOP would
        // fail the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, settings.getFlags());
    }

    @Test
    public void aWrongCodeShowsTheServerMessageAndTheCodeCanBeAskedAgainAfterAMinute() throws Exception {
        // The folder mirrors the server's layout: method, then path, with .json added to the last
        // part.
        File data = folder.newFolder("api-data");
        new File(data, "PUT/v1/user/setting").mkdirs();
        new File(data, "PUT/v1/user/verification").mkdirs();
        Files.write(new File(data, "PUT/v1/user/verification/code.json").toPath(),
                "{\"code\":0,\"message\":\"成功\",\"data\":null}".getBytes(StandardCharsets.UTF_8));
        // The change answers a non-zero code with a message; the app must show that message rather
        // than its own text.
        Files.write(new File(data, "PUT/v1/user/setting/mobile.json").toPath(),
                "{\"code\":10004,\"message\":\"验证码错误\",\"data\":null}".getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the server take a free port. The app's base URL is then set here by hand,
        // because this server is built directly rather than through StandIn.start.
        standIn = new ApiStandIn(data, 0);
        System.setProperty("reader.api.base", standIn.baseUrl());
        SecondModifyPhoneActivity activity = open();
        TextView getCode = activity.findViewById(R.id.setting_pass_ver_tv);
        TextView submit = activity.findViewById(R.id.setting_step_btn);

        // An empty code is refused before anything is sent.
        submit.performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        StandIn.settle();
        ((EditText) activity.findViewById(R.id.setting_pass_phone_edit)).setText("13912345678");
        // With only the phone filled in, submit stays disabled; it turns on once a code is typed.
        assertFalse(submit.isEnabled());
        getCode.performClick();
        StandIn.settle();
        // After a successful request the button shows a 60-second countdown and ignores clicks
        // until it ends.
        assertEquals("重新发送(60s)", getCode.getText().toString());
        assertFalse(getCode.isClickable());

        ((EditText) activity.findViewById(R.id.setting_pass_ver_edit)).setText("000000");
        assertTrue(submit.isEnabled());
        submit.performClick();
        StandIn.settle();
        // The server's message becomes the toast and the screen stays where it is, starting no
        // activity.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // 61 seconds of main-looper time runs past the 60-second countdown, after which the button
        // text is reset and it is clickable again.
        StandIn.advance(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());
    }
}
