/*
 * Exercises MyPassActivity, the list of books the user is working through in quizzes, together
 * with the pass-record screen it opens. Each test waits with Steps.until until the list holds the
 * two rows of the ApiStandIn reply. The first test checks the row labels, the one-time manage
 * guide flag and the records screen. The second test switches the manage button between its two
 * labels and deletes a checked row after a confirmation dialog, then checks the DELETE request
 * body and the updated counts.
 */
package com.example.bzc.myteacher.reader.mine;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.pass.Steps;
import com.example.bzc.myteacher.reader.task.PassRecordListActivity;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.Taps;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apistandin.ApiStandIn;

import static com.example.bzc.myteacher.reader.pass.Steps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyPassActivityTest {
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.startLoggedIn();
    }

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    /**
     * The RadioButton and TextView arguments are cast first, so this one helper covers both.
     */
    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void listsMyQuizBooksAndOpensTheirRecords() {
        // Started as MineFragment starts it.
        MyPassActivity activity = Robolectric.buildActivity(MyPassActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.refreshLayout_recyclerView);
        // Polls until the list is filled, since the reply arrives asynchronously after setup.
        until(() -> list.getAdapter().getItemCount() == 2);
        // The tab label carries the number of books in progress.
        assertEquals("正在闯关(2)", text((RadioButton) activity.findViewById(R.id.passing)));
        // Steps.row returns the view with the given id inside row 0, whose progress reads 1/3.
        assertEquals("1/3", text((TextView) Steps.row(list, 0, R.id.item_pass_rate_tv)));
        // The manage button's guide comes up with the first row, once.
        StandIn.settle();
        // Showing the manage guide stores this flag as true in SharePreferenceUtil, which keeps it
        // from being shown again.
        assertTrue(SharePreferenceUtil.getBooleanValue(SoftApplication.getInstance(), "manage_pass_guide"));

        // Outside manage mode, a row click opens PassRecordListActivity.
        Steps.row(list, 0, R.id.my_pass_item).performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        // The records screen receives the logged-in user's id as the userId extra.
        assertEquals(10001L, records.getLongExtra("userId", 0));
        PassRecordListActivity record = Robolectric.buildActivity(PassRecordListActivity.class, records).setup().get();
        RecyclerView passes = record.findViewById(R.id.pass_list_recycler);
        until(() -> passes.getAdapter().getItemCount() == 2);
        assertEquals("夏洛的网", text((TextView) record.findViewById(R.id.title)));
        // The first record shows how many passes were made on it.
        assertEquals("（闯关 2 次）", text((TextView) Steps.row(passes, 0, R.id.pass_num)));
        // Tapping "展开" makes the first record's list of pass times visible.
        Taps.word(record, "展开");
        assertEquals(View.VISIBLE, Steps.row(passes, 0, R.id.pass_time_recycler).getVisibility());
    }

    @Test
    public void deletesTheCheckedBooksAfterAskingAndLeavesWithNothingChecked() {
        MyPassActivity activity = Robolectric.buildActivity(MyPassActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.refreshLayout_recyclerView);
        until(() -> list.getAdapter().getItemCount() == 2);
        // The manage button's label switches between "管理" and "完成" as manage mode is entered and
        // left.
        TextView manage = activity.findViewById(R.id.manager_btn);

        // Nothing checked: "完成" just leaves manage mode, with no question and no request.
        Taps.word(activity, "管理");
        StandIn.settle();
        Taps.word(activity, "完成");
        StandIn.settle();
        assertEquals("管理", text(manage));
        // With nothing checked, leaving manage mode sends no DELETE and shows no dialog.
        assertNull(standIn.last("DELETE", "/v1/book/my/passes"));

        manage.performClick();
        StandIn.settle();
        // In manage mode, the same row click checks the row instead of opening the records screen,
        // so no activity is started.
        Steps.row(list, 1, R.id.my_pass_item).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        Taps.word(activity, "完成");
        // With a row checked, "完成" asks first, and only "确定删除" sends the request.
        Taps.word(ShadowDialog.getLatestDialog(), "确定删除");
        until(() -> list.getAdapter().getItemCount() == 1);
        // The body is a JSON array of the checked pass ids; row 1 has id 1203.
        assertEquals("[1203]", standIn.last("DELETE", "/v1/book/my/passes").body);
        // The tab count follows the list down from 2 to 1.
        assertEquals("正在闯关(1)", text((RadioButton) activity.findViewById(R.id.passing)));
        // Manage mode ends after the deletion, so the label is back to "管理".
        assertEquals("管理", text(manage));
    }
}
