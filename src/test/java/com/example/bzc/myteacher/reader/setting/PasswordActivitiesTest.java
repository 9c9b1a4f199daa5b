/*
 * Covers the two password screens. FirstPasswordActivity checks the phone number, asks for an SMS
 * code and logs in with it. SecondPasswordActivity then checks the new password, typed twice, and
 * saves it. The setting_password extra picks the flow: 0 when started from the login screen, and 1
 * for a first password, which leads to FirstPerfectActivity instead of back to LoginActivity. The
 * reset test answers from ApiStandIn, while the first-password test uses a MockWebServer with its
 * answers queued in order.
 */
package com.example.bzc.myteacher.reader.setting;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.login.LoginActivity;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.Taps;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import apistandin.ApiStandIn;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivitiesTest {

    /**
     * Each test uses only one of these two, and tearDown handles both.
     */
    private ApiStandIn standIn;
    private MockWebServer server;

    @Before
    public void clicksPass() {
        Taps.enableClicks();
    }

    @After
    public void tearDown() throws Exception {
        StandIn.stop(standIn);
        // server stays null in the reset test.
        if (server != null) {
            server.shutdown();
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Every tap is followed by a settle, so any request it causes has been answered before the
     * next assertion.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        StandIn.settle();
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCodeThenANewPasswordTypedTwice() throws Exception {
        standIn = StandIn.start();
        SharePreferenceUtil.setBooleanValue(SoftApplication.getInstance(), "privaty_confirm", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_ver_type);
        Intent verify = shadowOf(login).getNextStartedActivity();
        // Using -1 as the default tells an absent extra apart from the reset value 0.
        assertEquals(0, verify.getIntExtra("setting_password", -1));

        FirstPasswordActivity first = Robolectric.buildActivity(FirstPasswordActivity.class, verify).setup().get();
        assertEquals("验证手机号", ((TextView) first.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("下一步", ((Button) first.findViewById(R.id.setting_step_btn)).getText().toString());
        type(first, R.id.setting_pass_phone_edit, "12345");
        tap(first, R.id.setting_pass_ver_tv);
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        // A malformed number is refused locally, and no request at all reaches the server.
        assertTrue(standIn.received.isEmpty());

        type(first, R.id.setting_pass_phone_edit, "13800000000");
        tap(first, R.id.setting_pass_ver_tv);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        // The code request carries type 2, and the button turns into a 60-second resend countdown.
        assertEquals(2, JSON.parseObject(standIn.last("PUT", "/v1/user/verification/code").body).getIntValue("type"));
        assertEquals("重新发送(60s)", ((TextView) first.findViewById(R.id.setting_pass_ver_tv)).getText().toString());
        type(first, R.id.setting_pass_ver_edit, "135790");
        // Typing a code enables the next-step button.
        assertTrue(first.findViewById(R.id.setting_step_btn).isEnabled());
        tap(first, R.id.setting_step_btn);
        // The next step logs in with the code and stores the returned token, then starts
        // SecondPasswordActivity with the same code.
        assertEquals("135790", JSON.parseObject(standIn.last("POST", "/v1/user/login").body).getString("verificationCode"));
        assertEquals("token-10001", SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "access_token"));
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(SecondPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("135790", next.getStringExtra("verificationCode"));

        SecondPasswordActivity second = Robolectric.buildActivity(SecondPasswordActivity.class, next).setup().get();
        type(second, R.id.new_password, "abc123");
        type(second, R.id.confirm_password, "abc124");
        tap(second, R.id.confirm_btn);
        // Mismatched entries are refused first; equal entries of only five characters then fail
        // the length check.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(second, R.id.new_password, "abc12");
        type(second, R.id.confirm_password, "abc12");
        tap(second, R.id.confirm_btn);
        assertEquals("密码不小于6位数", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the password endpoint.
        assertNull(standIn.last("PUT", "/v1/user/setting/password"));

        type(second, R.id.new_password, "abc123");
        type(second, R.id.confirm_password, "abc123");
        tap(second, R.id.confirm_btn);
        assertEquals("abc123", JSON.parseObject(standIn.last("PUT", "/v1/user/setting/password").body).getString("password"));
        // After saving, the reset flow returns to LoginActivity and closes itself.
        assertEquals(LoginActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void aPasswordSetAfterTheFirstLoginLeadsToTheProfileUnlessTheServerRefuses() throws Exception {
        // Answers are handed out in order: the first PUT is refused with code 1004 and the second
        // succeeds.
        server = StandIn.answering("{\"code\":1004,\"message\":\"密码过于简单\"}", "{\"code\":0,\"message\":\"成功\",\"data\":null}");
        // As LoginActivity starts it when the account has no password yet.
        Intent intent = new Intent(SoftApplication.getInstance(), SecondPasswordActivity.class).putExtra("setting_password", 1);
        SecondPasswordActivity activity = Robolectric.buildActivity(SecondPasswordActivity.class, intent).setup().get();
        assertEquals("设置新密码", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        // Confirm stays disabled until both fields are filled.
        assertFalse(activity.findViewById(R.id.confirm_btn).isEnabled());
        type(activity, R.id.new_password, "123456");
        type(activity, R.id.confirm_password, "123456");

        tap(activity, R.id.confirm_btn);
        assertEquals("密码过于简单", ShadowToast.getTextOfLatestToast());
        // A refusal shows the server's message and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        tap(activity, R.id.confirm_btn);
        assertEquals(FirstPerfectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // takeRequest returns the earliest recorded request, which is the refused one. Both taps
        // send the same body, holding only the password.
        assertEquals("{\"password\":\"123456\"}", server.takeRequest().getBody().readUtf8());
    }
}
