/*
 * Tests the login screen from the launcher's point of view. First-run consent is stored under
 * "privaty_confirm", and declining it exits the process, which is caught through a
 * SecurityManager. Password and SMS login are both gated by the agreement checkbox. A successful
 * login stores access_token and user_info, starts MainActivity and finishes, while a scripted
 * server shows the login answer choosing between an error toast and the password and profile setup
 * screens. The SMS test also requests a code and moves the clock through the 60-second resend
 * countdown, and the last test follows the help page's link, reset and dial actions. Each test
 * uses at most one of the two server fields, and tearDown stops whichever was set.
 */
package com.example.bzc.myteacher.reader.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.main.MainActivity;
import com.example.bzc.myteacher.reader.setting.FirstPasswordActivity;
import com.example.bzc.myteacher.reader.setting.FirstPerfectActivity;
import com.example.bzc.myteacher.reader.setting.SecondPasswordActivity;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.Taps;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.widget.PrivacyDialog;
import com.example.bzc.myteacher.reader.widget.VertificationDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import apistandin.ApiStandIn;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Started by the tests that use the default answers.
     */
    private ApiStandIn standIn;
    /**
     * Set only by the test that scripts the login answers itself, which is why tearDown checks it
     * for null.
     */
    private MockWebServer server;

    @Before
    public void clicksPass() {
        // Clicks are enabled before every test. No server starts here, since the consent and help
        // tests need none.
        Taps.enableClicks();
    }

    @After
    public void tearDown() throws Exception {
        StandIn.stop(standIn);
        if (server != null) {
            server.shutdown();
        }
    }

    /** The launcher's intent: the manifest's MAIN/LAUNCHER activity. */
    private static LoginActivity launch() {
        // Resolves the launcher activity from the manifest and asserts it is LoginActivity, so the
        // tests fail if another activity becomes the entry point.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(SoftApplication.getInstance().getPackageName());
        String name = SoftApplication.getInstance().getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        assertEquals(LoginActivity.class.getName(), name);
        return Robolectric.buildActivity(LoginActivity.class, main.setClassName(SoftApplication.getInstance(), name)).setup().get();
    }

    private static LoginActivity launchAfterConsent() {
        // Storing the consent flag first makes launch skip the privacy dialog.
        SharePreferenceUtil.setBooleanValue(SoftApplication.getInstance(), "privaty_confirm", true);
        return launch();
    }

    /**
     * The second field holds the password in password mode and the code in SMS mode. The SMS test
     * checks its hint after switching.
     */
    private static void type(LoginActivity activity, String phone, String secret) {
        ((EditText) activity.findViewById(R.id.login_phone_edit)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_ver_pass_edit)).setText(secret);
    }

    /**
     * Clicks and then settles, so requests and toasts the tap caused are in place before the next
     * assertion.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        StandIn.settle();
    }

    @Test
    public void firstRunAsksForConsentOnceAndOpensTheTermsPages() {
        LoginActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());

        // The agree link opens the user-agreement page in WebViewActivity without closing the
        // dialog, which is still used below.
        dialog.findViewById(R.id.agree).performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, terms).setup().get();
        assertEquals("阅伴用户协议", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("https://m.reader.example/yonghuxieyi.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Only the confirm button closes the dialog and stores the consent flag.
        dialog.findViewById(R.id.privacy_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SharePreferenceUtil.getBooleanValue(SoftApplication.getInstance(), "privaty_confirm"));

        // After the reset, getLatestDialog returns null unless a new dialog opens. A second launch
        // must not show one.
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void decliningTheTermsEndsTheApp() {
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Starts at -1 so a 0 afterwards proves System.exit ran with status 0.
        final int[] exitStatus = {-1};
        SecurityManager before = System.getSecurityManager();
        // checkPermission is left empty so every other check passes, including the later call that
        // restores the old manager. checkExit records the status and throws, which stops the exit
        // and carries the exception out of performClick.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.findViewById(R.id.privacy_cancel).performClick();
            // Reached only if the cancel tap did not try to exit.
            fail("the app went on");
        } catch (SecurityException expected) {
            // System.exit was called.
        } finally {
            // Restored in finally, so later tests run with the previous manager even if the
            // assertions fail.
            System.setSecurityManager(before);
        }
        assertEquals(0, exitStatus[0]);
        // Declining never stores consent.
        assertFalse(SharePreferenceUtil.getBooleanValue(SoftApplication.getInstance(), "privaty_confirm"));
    }

    @Test
    public void passwordLoginNeedsTheAgreementThenSavesTheSessionAndOpensMain() throws Exception {
        standIn = StandIn.start();
        LoginActivity activity = launchAfterConsent();
        // Login stays disabled until both fields have text.
        assertFalse(activity.findViewById(R.id.btn_login).isEnabled());
        type(activity, "13800000000", "abc123");
        assertTrue(activity.findViewById(R.id.btn_login).isEnabled());

        tap(activity, R.id.btn_login);
        // Without the agreement ticked, only a toast appears and the server log stays empty.
        assertEquals("请先阅读并同意服务条款", ShadowToast.getTextOfLatestToast());
        assertTrue(standIn.received.isEmpty());

        tap(activity, R.id.iv_check);
        tap(activity, R.id.btn_login);
        // In password mode, the body sends the code as an empty string rather than leaving it out.
        JSONObject sent = JSON.parseObject(standIn.last("POST", "/v1/user/login").body);
        assertEquals("13800000000", sent.getString("mobile"));
        assertEquals("abc123", sent.getString("password"));
        assertEquals("", sent.getString("verificationCode"));
        assertEquals("token-10001", SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "access_token"));
        assertEquals("李小明", JSON.parseObject(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info")).getString("username"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After a successful login the screen finishes, so pressing back does not return to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLoginAnswerDecidesTheNextScreen() throws Exception {
        // Two answers for two logins: the first is refused with code 1002, and the second succeeds
        // with settingPwd false and perfection 0.
        server = StandIn.answering("{\"code\":1002,\"message\":\"账号或密码错误\"}",
                "{\"code\":0,\"message\":\"成功\",\"data\":{\"accessToken\":\"token-new\",\"settingPwd\":false,\"perfection\":0}}");
        LoginActivity activity = launchAfterConsent();
        type(activity, "13800000000", "abc123");
        tap(activity, R.id.iv_check);

        tap(activity, R.id.btn_login);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // No password yet and no profile: password setup, then profile completion on top of it.
        tap(activity, R.id.btn_login);
        assertEquals(FirstPerfectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Intent password = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondPasswordActivity.class.getName(), password.getComponent().getClassName());
        // setting_password is 1, and the login screen stays open beneath both setup screens.
        assertEquals(1, password.getIntExtra("setting_password", 0));
        assertFalse(activity.isFinishing());
        // The new token is saved even though the user must still set a password.
        assertEquals("token-new", SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "access_token"));
    }

    @Test
    public void smsLoginChecksThePhoneCountsDownAndLogsIn() throws Exception {
        standIn = StandIn.start();
        LoginActivity activity = launchAfterConsent();
        // In SMS mode this TextView works as the send-code button and also shows the countdown.
        TextView sendCode = activity.findViewById(R.id.login_ver_type);
        tap(activity, R.id.login_change_tv);
        assertEquals("获取验证码", sendCode.getText().toString());
        assertEquals("请输入验证码", ((EditText) activity.findViewById(R.id.login_ver_pass_edit)).getHint().toString());

        // A seven-digit number fails the local phone check, so no code request is sent.
        type(activity, "1380000", "");
        tap(activity, R.id.login_ver_type);
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(standIn.received.isEmpty());

        type(activity, "13800000000", "");
        tap(activity, R.id.login_ver_type);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // The code is requested with a PUT whose body has the mobile and type 1.
        JSONObject asked = JSON.parseObject(standIn.last("PUT", "/v1/user/verification/code").body);
        assertEquals("13800000000", asked.getString("mobile"));
        assertEquals(1, asked.getIntValue("type"));
        // The countdown starts at 60 seconds, and the button is not clickable while it runs.
        assertEquals("重新发送(60s)", sendCode.getText().toString());
        assertFalse(sendCode.isClickable());
        StandIn.advance(Duration.ofSeconds(30));
        // At 30 seconds only the format is checked, so the test does not depend on exactly which
        // tick has fired.
        assertTrue(sendCode.getText().toString().matches("重新发送\\(\\d+s\\)"));
        // After 61 seconds in total, the countdown has ended and the button is restored.
        StandIn.advance(Duration.ofSeconds(31));
        assertEquals("获取验证码", sendCode.getText().toString());
        assertTrue(sendCode.isClickable());

        type(activity, "13800000000", "246810");
        tap(activity, R.id.iv_check);
        tap(activity, R.id.btn_login);
        JSONObject sent = JSON.parseObject(standIn.last("POST", "/v1/user/login").body);
        // SMS mode sends the password as an empty string and the typed code as verificationCode.
        assertEquals("", sent.getString("password"));
        assertEquals("246810", sent.getString("verificationCode"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginProblemHelpShowsItsLinkDialogResetAndPhone() {
        // No server is started, because the help page needs none.
        LoginActivity login = launchAfterConsent();
        tap(login, R.id.problem_tv);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginProblemActivity.class.getName(), intent.getComponent().getClassName());
        LoginProblemActivity activity = Robolectric.buildActivity(LoginProblemActivity.class, intent).setup().get();
        assertEquals("登录遇到问题", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());

        TextView content = activity.findViewById(R.id.instroduce_content1);
        assertEquals(activity.getString(R.string.login_problem_instruction), content.getText().toString());
        // The first clickable span in the instruction text opens VertificationDialog.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VertificationDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        tap(activity, R.id.reset_pass);
        assertEquals(FirstPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(activity, R.id.instroduce_phone);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // The phone row starts a dial intent with a tel: URI instead of placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
