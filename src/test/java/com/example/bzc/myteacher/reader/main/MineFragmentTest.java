/*
 * Robolectric tests for the Mine tab of MainActivity: each test logs in through MainActivityTest's
 * helpers, switches to the tab, and reads the profile, sign-in state and unread-guide badge that
 * the ApiStandIn answers fill in. The fields standIn and activity are set by mine() and shared
 * with tap() and tearDown(), so mine() must run first in every test. Entry rows are checked by
 * clicking each one and popping the intent it started. The share test checks a failed share, and
 * the logout test checks both the cancel and confirm paths of the confirmation dialog.
 */
package com.example.bzc.myteacher.reader.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.login.LoginActivity;
import com.example.bzc.myteacher.reader.member.newmember.MemberHomeActivity;
import com.example.bzc.myteacher.reader.mine.ExchangePointActivity;
import com.example.bzc.myteacher.reader.mine.MyBookshelfActivity;
import com.example.bzc.myteacher.reader.mine.MyCourseActivity;
import com.example.bzc.myteacher.reader.mine.MyLevelActivity;
import com.example.bzc.myteacher.reader.mine.MyPassActivity;
import com.example.bzc.myteacher.reader.mine.MySignInActivity;
import com.example.bzc.myteacher.reader.mine.PointDetailActivity;
import com.example.bzc.myteacher.reader.mine.UseBookActivity;
import com.example.bzc.myteacher.reader.setting.ModifyPersonalInfoActivity;
import com.example.bzc.myteacher.reader.setting.SettingActivity;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.Taps;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.widget.ShareDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Gives each test its own data root; mine() takes a fresh subfolder from it, so answers
     * written for one test never leak into another.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private ApiStandIn standIn;
    private MainActivity activity;

    @After
    public void tearDown() {
        // Runs after every test so the next test can start its own standIn.
        StandIn.stop(standIn);
    }

    /** Logs in, starts MainActivity and switches to the Mine tab; returns the tab's view. */
    private View mine(String... pathsAndAnswers) throws Exception {
        // The varargs are path and answer pairs, as in todaysSignInShowsAsDone; with none given,
        // every endpoint keeps the answers that MainActivityTest.standIn sets up.
        standIn = MainActivityTest.standIn(data.newFolder(), pathsAndAnswers);
        activity = MainActivityTest.start();
        // The tab starts its requests when it is shown, so settling before the lookup makes the
        // returned view already carry the profile data.
        activity.findViewById(R.id.mine_radio).performClick();
        StandIn.settle();
        return MainActivityTest.tab(activity, MineFragment.class);
    }

    private static String text(View view, int id) {
        // The id must name a TextView in the given tree; a missing view or another view type
        // throws instead of failing an assertion.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Intent tap(View view, int id) {
        view.findViewById(id).performClick();
        // Robolectric's getNextStartedActivity removes the intent it returns, so each tap sees
        // only the activity its own click started; it returns null if the click started nothing,
        // and the caller's getComponent() then throws.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Settling after the pop lets any request the click made finish before the next entry is
        // tapped.
        StandIn.settle();
        return next;
    }

    @Test
    public void showsTheProfileAndOpensEveryEntry() throws Exception {
        View mine = mine();
        assertEquals("李小明", text(mine, R.id.mine_name));
        assertEquals("13800000000", text(mine, R.id.mine_id));
        assertEquals("三年级", text(mine, R.id.mine_grade));
        assertEquals("实验小学", text(mine, R.id.mine_school));
        assertEquals("12", text(mine, R.id.mine_publish_num));
        assertEquals("8", text(mine, R.id.mine_students_num));
        assertEquals("12.5", text(mine, R.id.mine_read_words_num));
        assertEquals("今日未签到", text(mine, R.id.tv_sign_status));
        // One use-book guide category has an unread guide.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_update_icon).getVisibility());

        // Each row pairs a clickable view id with the activity it must open; Object[][] needs the
        // casts in the loop below.
        Object[][] entries = {
                {R.id.mine_setting_layout, SettingActivity.class}, {R.id.my_pass_layout, MyPassActivity.class},
                {R.id.my_bookshelf_layout, MyBookshelfActivity.class}, {R.id.my_course_layout, MyCourseActivity.class},
                {R.id.my_level_layout, MyLevelActivity.class}, {R.id.member_layout, MemberHomeActivity.class},
                {R.id.my_sign_in_layout, MySignInActivity.class}, {R.id.point_detail_layout, PointDetailActivity.class},
                {R.id.tv_edit_data, ModifyPersonalInfoActivity.class}, {R.id.mine_help_layout, HelpAndFeedbackActivity.class},
                {R.id.mine_feedback_layout, FeedbackActivity.class}, {R.id.exchange_point_layout, ExchangePointActivity.class},
                {R.id.use_book, UseBookActivity.class}};
        for (Object[] entry : entries) {
            // Only the target class is compared here; extras are checked separately for the invite
            // entry, the only one that carries them.
            assertEquals(((Class<?>) entry[1]).getName(), tap(mine, (Integer) entry[0]).getComponent().getClassName());
        }
        Intent invites = tap(mine, R.id.mine_visit_layout);
        assertEquals(WebViewActivity.class.getName(), invites.getComponent().getClassName());
        // The URL extra is the invite-record constant followed by the token saved at login, so a
        // change in how the token is appended shows up here.
        assertEquals(Contance.WEB_URL_INVISITE_STUDENT_RECORD + "token-of-test", invites.getStringExtra("url"));
        assertEquals("邀请记录", invites.getStringExtra("title"));
    }

    @Test
    public void todaysSignInShowsAsDone() throws Exception {
        // Only the attendance endpoint is replaced; its data maps the ${today} key to 1, and
        // everything else keeps the default answers.
        View mine = mine("GET/v1/user/attendance_book.json", "{\"code\":0,\"message\":\"成功\",\"data\":{\"${today}\":1}}");
        assertEquals("今日已签到", text(mine, R.id.tv_sign_status));
    }

    @Test
    public void sharingTheReportCardReportsAShareThatCouldNotBeMade() throws Exception {
        View mine = mine();
        mine.findViewById(R.id.share_tv).performClick();
        // getLatestDialog is the dialog that the share click just created, so the instanceof check
        // proves which dialog the button opened.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        assertTrue(share.isShowing());
        share.findViewById(R.id.wechart_share).performClick();
        // The share stand-in finds no WeChat app, as on a phone without it.
        assertEquals("失败，请重新", ShadowToast.getTextOfLatestToast());
        // After a failed share the dialog is dismissed as well as showing the toast, so the user
        // is not left on a dead dialog.
        assertFalse(share.isShowing());
    }

    @Test
    public void logsOutOnlyAfterConfirming() throws Exception {
        View mine = mine();
        mine.findViewById(R.id.logout_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出吗", text(confirm.getWindow().getDecorView(), R.id.custom_content_tv));
        // Cancelling must start nothing and leave the activity running; both are asserted before
        // the second attempt so the two paths stay separate.
        Taps.word(confirm, "取消");
        StandIn.settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        mine.findViewById(R.id.logout_btn).performClick();
        Taps.word(ShadowDialog.getLatestDialog(), "确定");
        // The login screen and finish() are checked before settling, and the logout POST only
        // after, so the request may complete after the screen switch.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        StandIn.settle();
        assertNotNull(standIn.last("POST", "v1/user/logout"));
        // After logout the stored user record is the empty string, not the previous JSON.
        assertEquals("", SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info"));
    }
}
