/*
 * Tests StudentsReadingManageActivity, opened for class 301 with a student count of 42, on its
 * list of reading reviews. The first test likes, replies to and deletes the reviewer's own review,
 * checking the toast for each step and the reply body and delete method the server receives. The
 * second keeps the ActivityController so the screen can be recreated and checks that the reply
 * input fragment is restored. The third switches to the class tab, where another's review has a
 * hidden delete button. It also checks that a review already commented on only gets a tip dialog,
 * that a refused like leaves the label unliked, and that turning the filter switch off makes the
 * screen ask for the class list again.
 */
package com.example.bzc.myteacher.reader.classes;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.pass.Steps;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.Taps;
import com.example.bzc.myteacher.reader.widget.ReleaseTipDialog;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistandin.ApiStandIn;

import static com.example.bzc.myteacher.reader.pass.Steps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReadingManageTest {
    /**
     * Assigned per test, because the third test overrides the praise answer.
     */
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        StandIn.logIn();
    }

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    /** Started as ClassDetailActivity's "班级读后感" starts it. */
    private static StudentsReadingManageActivity open() {
        // Both extras match what the "班级读后感" entry on ClassDetailActivity is said to pass.
        return Robolectric.buildActivity(StudentsReadingManageActivity.class,
                new Intent().putExtra("classId", 301).putExtra("studentCount", 42)).setup().get();
    }

    /**
     * Runs an action and returns the toast it brings. The reset comes first, so a toast left from
     * an earlier step is never taken for this one.
     */
    private static String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void likesRepliesToAndDeletesMyReview() throws Exception {
        standIn = StandIn.start();
        StudentsReadingManageActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.refreshLayout_recyclerView);
        until(() -> list.getAdapter().getItemCount() == 1);
        // My review shows its teacher's reply and can be deleted.
        until(() -> Steps.row(list, 0, R.id.comment_reply_rv).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, Steps.row(list, 0, R.id.delete_btn).getVisibility());

        assertEquals("点赞成功", toastAfter(() -> Steps.row(list, 0, R.id.cb_praise_radio).performClick()));
        // A successful like changes the button label to the liked text.
        assertEquals("已赞", ((TextView) Steps.row(list, 0, R.id.cb_praise_radio)).getText().toString());

        Steps.row(list, 0, R.id.cb_reading).performClick();
        // Settled before the newest dialog is taken, so the reply input has had time to open.
        StandIn.settle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.dialog_input_et)).setText("我也喜欢夏洛！");
        assertEquals("提交读后感点评成功", toastAfter(() -> Taps.word(input, "发送")));
        // The reply goes to the review's id, 7001, and the typed text is sent in the JSON body's
        // content field.
        assertEquals("我也喜欢夏洛！", JSON.parseObject(standIn.last("POST", "/v1/book/comment/7001/reply").body).getString("content"));

        // Settled so the reply's refresh has run before row 0 is read again.
        StandIn.settle();
        // Taps.word is given a row view here rather than an activity or dialog.
        Taps.word(Steps.row(list, 0, R.id.delete_btn), "删除");
        // The delete button only opens a confirm dialog. The DELETE request goes out on its
        // confirm button.
        assertEquals("删除成功", toastAfter(() -> Taps.word(ShadowDialog.getLatestDialog(), "确定")));
        assertEquals("DELETE", standIn.last("DELETE", "/v1/book/7001/delComment").method);
    }

    @Test
    public void theReplySheetComesBackWhenTheScreenIsRecreated() throws Exception {
        standIn = StandIn.start();
        // The controller is kept, not just the activity, because recreate is called on it and
        // get() then returns the new instance.
        ActivityController<StudentsReadingManageActivity> screen = Robolectric.buildActivity(StudentsReadingManageActivity.class,
                new Intent().putExtra("classId", 301).putExtra("studentCount", 42)).setup();
        RecyclerView list = screen.get().findViewById(R.id.refreshLayout_recyclerView);
        until(() -> list.getAdapter().getItemCount() == 1);
        Steps.row(list, 0, R.id.cb_reading).performClick();
        screen.recreate();
        // The reply input is a fragment tagged "input", so the fragment manager brings it back
        // after recreation.
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("input"));
    }

    @Test
    public void theClassTabReloadsOnAFilterChangeAndARefusedLikeShowsTheMessage() throws Exception {
        // Only the praise answer is overridden. Every other request gets the default data.
        standIn = Steps.start("POST/v1/book/_/praise.json", "{\"code\":-20001,\"message\":\"点赞太频繁了\",\"data\":null}");
        StudentsReadingManageActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.refreshLayout_recyclerView);
        until(() -> list.getAdapter().getItemCount() == 1);
        ((TabLayout) activity.findViewById(R.id.tab_layout_select)).getTabAt(1).select();
        until(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(standIn.last("GET", "/v1/book/comments/myclass").query.contains("class_id=301"));
        // Another student's review keeps its delete button INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, Steps.row(list, 0, R.id.delete_btn).getVisibility());

        // A review I have already commented on only says so.
        Steps.row(list, 1, R.id.cb_reading).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReleaseTipDialog);
        // No reply request is sent for an already-commented review.
        assertNull(standIn.last("POST", "/reply"));

        assertEquals("点赞太频繁了", toastAfter(() -> Steps.row(list, 1, R.id.cb_praise_radio).performClick()));
        // After a refused like, the label stays on the unliked text.
        assertEquals("点赞", ((TextView) Steps.row(list, 1, R.id.cb_praise_radio)).getText().toString());

        // The log length is taken before opening the filter, so only requests the filter change
        // causes are counted.
        int asked = standIn.received.size();
        activity.findViewById(R.id.tv_filter_settings).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        ((CompoundButton) filter.findViewById(R.id.filter_switch)).setChecked(false);
        filter.findViewById(R.id.filter_confirm_tv).performClick();
        // The filter reloads asynchronously, so the test waits for the log to grow. The first new
        // entry must be the class-review list.
        until(() -> standIn.received.size() > asked);
        assertTrue(standIn.received.get(asked).path.endsWith("/v1/book/comments/myclass"));
    }
}
