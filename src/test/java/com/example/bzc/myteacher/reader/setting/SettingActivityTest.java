/*
 * Covers the settings screen's routes: to the phone and password screens, to closing the account
 * through a terms dialog and an SMS check, and to logging out. Each test starts logged in against
 * ApiStandIn. tap() clicks, settles and returns the next started Intent, so the side effects of a
 * request are in place before anything is asserted. The setting_password extra carries the mode
 * through FirstPasswordActivity: the tests assert 2 for the password route and 3 for account
 * closing.
 */
package com.example.bzc.myteacher.reader.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.login.LoginActivity;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.Taps;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.widget.OffAccountDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Started in setUp with a saved login; the tests use its last() lookup to show which endpoint
     * each action called.
     */
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        Taps.enableClicks();
        standIn = StandIn.startLoggedIn();
    }

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    /** Opened as MineFragment opens it. */
    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class, new Intent(SoftApplication.getInstance(), SettingActivity.class)).setup().get();
    }

    /**
     * Clicks the view, waits for requests and posted work to finish, and then returns the Intent
     * the activity started, or null when it started none.
     */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        StandIn.settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsOpenThePhoneAndPasswordScreensWhichComeBackHere() {
        SettingActivity settings = open();
        assertEquals("设置", ((TextView) settings.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(SecondModifyPhoneActivity.class.getName(), tap(settings, R.id.setting_phone_tv).getComponent().getClassName());

        Intent verify = tap(settings, R.id.setting_password_tv);
        assertEquals(FirstPasswordActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals(2, verify.getIntExtra("setting_password", 0));
        // FirstPasswordActivity hands the mode on; the new password then leads back to settings.
        Intent next = new Intent(settings, SecondPasswordActivity.class).putExtra("verificationCode", "135790").putExtra("setting_password", 2);
        SecondPasswordActivity second = Robolectric.buildActivity(SecondPasswordActivity.class, next).setup().get();
        ((EditText) second.findViewById(R.id.new_password)).setText("abc123");
        ((EditText) second.findViewById(R.id.confirm_password)).setText("abc123");
        // Matching passwords lead back to SettingActivity with CLEAR_TOP, which removes the
        // password screens above it.
        Intent back = tap(second, R.id.confirm_btn);
        assertEquals(SettingActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void closingTheAccountNeedsTheTermsThenAnSmsCode() throws Exception {
        SettingActivity settings = open();
        settings.findViewById(R.id.setting_off_account_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OffAccountDialog && dialog.isShowing());
        // OK before the terms box is ticked only raises a toast. Ticking iv_check lets OK close
        // the dialog and start verification in mode 3.
        dialog.findViewById(R.id.ok_btn).performClick();
        assertEquals("请先阅读并同意服务条款", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.iv_check).performClick();
        dialog.findViewById(R.id.ok_btn).performClick();
        assertFalse(dialog.isShowing());
        Intent verify = shadowOf(settings).getNextStartedActivity();
        assertEquals(3, verify.getIntExtra("setting_password", 0));

        FirstPasswordActivity first = Robolectric.buildActivity(FirstPasswordActivity.class, verify).setup().get();
        // Mode 3 changes the step button's label to the close-account wording.
        assertEquals("验证并注销账号", ((Button) first.findViewById(R.id.setting_step_btn)).getText().toString());
        ((EditText) first.findViewById(R.id.setting_pass_phone_edit)).setText("13800000000");
        ((EditText) first.findViewById(R.id.setting_pass_ver_edit)).setText("135790");
        first.findViewById(R.id.setting_step_btn).performClick();
        // The answer is handled on the worker thread, which then waits in Looper.loop.
        for (int i = 0; i < 300 && !"注销成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Quits every looper except the main one, so the worker thread waiting in Looper.loop can
        // end instead of outliving the test.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                looper.quitSafely();
            }
        }
        StandIn.settle();
        assertNotNull(standIn.last("POST", "/v1/user/closeaccount"));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // Closing the account empties both saved values, which read back as empty strings.
        assertEquals("", SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "access_token"));
        assertEquals("", SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info"));
        assertEquals(LoginActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // The verification screen starts LoginActivity and finishes itself.
        assertTrue(first.isFinishing());
    }

    @Test
    public void loggingOutTellsTheServerForgetsTheSessionAndLeavesOnlyLogin() {
        SettingActivity settings = open();
        Intent next = tap(settings, R.id.setting_logout_tv);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(standIn.last("POST", "/v1/user/logout"));
        assertEquals("", SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "access_token"));
        // Every activity the application keeps in its activities list is finishing, which leaves
        // only the LoginActivity that was started.
        for (Activity activity : SoftApplication.getInstance().activities) {
            assertTrue(activity.isFinishing());
        }
    }
}
