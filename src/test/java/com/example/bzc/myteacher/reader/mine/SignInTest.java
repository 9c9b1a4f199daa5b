/*
 * Drives MySignInActivity and the history screen it opens. The first test signs in, checks the
 * recorded POST, the toast, the status text and the disabled button, then follows the Intent to
 * MySignInListActivity and expands a group. Expanding a group sends a request for that group's
 * days. The second test swaps in a reply with an error code and checks that the status text does
 * not change.
 */
package com.example.bzc.myteacher.reader.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.StandInCopy;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apistandin.ApiStandIn;

import static com.example.bzc.myteacher.reader.mine.MineListsTest.row;
import static com.example.bzc.myteacher.reader.mine.MineListsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in today and the sign-in history. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.startLoggedIn();
    }

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    @Test
    public void signsInTodayThenOpensTheHistoryAndExpandsAGroup() {
        MySignInActivity signIn = Robolectric.buildActivity(MySignInActivity.class).setup().get();
        StandIn.settle();
        // The status text reflects the state loaded when the screen opens, before any tap.
        assertEquals("今日未签到", text(signIn, R.id.tv_today_status));
        TextView button = signIn.findViewById(R.id.sign_in_btn);
        button.performClick();
        StandIn.settle();
        // A non-null result means a check request was recorded, whatever its body was.
        assertTrue(standIn.last("POST", "/v1/user/attendance_book/check") != null);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("今日已签到", text(signIn, R.id.tv_today_status));
        // After a successful sign-in the button is disabled, so a second tap cannot repeat the
        // request.
        assertFalse(button.isEnabled());

        signIn.findViewById(R.id.tv_sign_record).performClick();
        // The history screen is only recorded as an Intent and is then built from it below.
        Intent history = shadowOf(signIn).getNextStartedActivity();
        assertEquals(MySignInListActivity.class.getName(), history.getComponent().getClassName());

        MySignInListActivity list = Robolectric.buildActivity(MySignInListActivity.class, history).setup().get();
        StandIn.settle();
        RecyclerView groups = list.findViewById(R.id.refreshLayout_recyclerView);
        assertEquals("第2组签到", text(row(groups, 0), R.id.tv_name));
        assertEquals("+5", text(row(groups, 0), R.id.tv_num));
        // The arrow fetches the group's days, sending its batchId and start date in the request
        // criteria.
        row(groups, 0).findViewById(R.id.iv_right_arrow).performClick();
        StandIn.settle();
        JSONObject criteria = JSON.parseObject(standIn.last("POST", "/v1/user/attendance_book").body).getJSONObject("criteria");
        assertEquals(2, criteria.getIntValue("batchId"));
        assertEquals("2024-05-06", criteria.getString("dateBegin"));
        // The row is looked up again after settling, because the expanded content appears only
        // once the days reply has arrived.
        View group = row(groups, 0);
        assertEquals(View.VISIBLE, group.findViewById(R.id.rl_list_view).getVisibility());
        RecyclerView days = group.findViewById(R.id.rv_list);
        // The expanded group lists seven days, and index 2 is one that was not signed.
        assertEquals(7, days.getAdapter().getItemCount());
        assertEquals("未签到", text(row(days, 2), R.id.tv_sign_status));
    }

    @Test
    public void aRefusedSignInShowsTheServersMessageAndStaysUnsigned() throws Exception {
        StandIn.stop(standIn);
        // The check reply is replaced with code -30001 and a message that the screen should show.
        standIn = StandInCopy.start(folder.getRoot(), "POST/v1/user/attendance_book/check.json",
                "{\"code\":-30001,\"message\":\"今天已经签过到了\"}");
        MySignInActivity signIn = Robolectric.buildActivity(MySignInActivity.class).setup().get();
        StandIn.settle();
        signIn.findViewById(R.id.sign_in_btn).performClick();
        StandIn.settle();
        assertEquals("今天已经签过到了", ShadowToast.getTextOfLatestToast());
        // A refused sign-in leaves the status unchanged, so the screen updates it only on success.
        assertEquals("今日未签到", text(signIn, R.id.tv_today_status));
    }
}
