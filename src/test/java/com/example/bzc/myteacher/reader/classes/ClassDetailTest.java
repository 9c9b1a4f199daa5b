/*
 * Tests ClassDetailActivity opened with int classId 301, the extra MyClassAdapter puts on its
 * intent. The first test runs on the server's default answers and follows the screen out to its
 * task page, teacher page and classmate list, and then through the two settings dialogs to leaving
 * the class. The second test overrides two answers with Steps.start: a jobs list with empty data,
 * which must bring up the no-task layout, and an exit refusal, whose server message must be
 * toasted while the screen stays open. setUp only logs in. Each test starts its own server into
 * the shared field, which tearDown stops.
 */
package com.example.bzc.myteacher.reader.classes;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.pass.Steps;
import com.example.bzc.myteacher.reader.task.collapsing.CollapsingActivity;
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
import org.robolectric.shadows.ShadowToast;

import apistandin.ApiStandIn;

import static com.example.bzc.myteacher.reader.pass.Steps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassDetailTest {
    /**
     * Assigned inside each test rather than in setUp, because the two tests need different server
     * answers.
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

    /**
     * Reads the current text of a TextView by id. It fails with a cast error if the id names
     * another kind of view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Started as MyClassAdapter starts it. */
    private static ClassDetailActivity open() {
        // classId is an int extra. ClassJoinTest expects the class list to pass 301 the same way.
        return Robolectric.buildActivity(ClassDetailActivity.class, new Intent().putExtra("classId", 301)).setup().get();
    }

    /**
     * Settles first, so whatever the last step queued has run before the tap.
     */
    private static void click(Activity activity, int id) {
        StandIn.settle();
        activity.findViewById(id).performClick();
    }

    @Test
    public void showsTheClassWithItsTasksTeacherAndClassmatesAndLeavesIt() throws Exception {
        standIn = StandIn.start();
        ClassDetailActivity detail = open();
        // The class data arrives after setup returns, so the test polls with Steps.until instead
        // of asserting at once.
        until(() -> "三年级二班".equals(text(detail, R.id.class_name)));
        assertEquals("本周共读《夏洛的网》，周五前完成闯关。", text(detail, R.id.message_tv));
        RecyclerView tasks = detail.findViewById(R.id.task_recycler);
        // Two tasks arrive. The first row's nested list of books is checked next.
        until(() -> tasks.getAdapter().getItemCount() == 2);
        // The running task opens with its books' progress; the guide is shown once.
        RecyclerView books = (RecyclerView) Steps.row(tasks, 0, R.id.item_task_recycler);
        until(() -> books.getAdapter().getItemCount() == 2);
        // The running task starts expanded, so its toggle offers to collapse.
        assertEquals("点击收起", ((TextView) Steps.row(tasks, 0, R.id.click_extend_tv)).getText().toString());
        // The guide flag is stored as true once the guide has been shown.
        assertTrue(SharePreferenceUtil.getBooleanValue(SoftApplication.getInstance(), "class_detail_guide"));
        Taps.word(detail, "查看");
        // The task page is started for a result, not with a plain start, so it is read from the
        // for-result record. jobId is a long extra.
        Intent task = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(CollapsingActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(4001L, task.getLongExtra("jobId", 0));

        Taps.word(detail, "我的老师");
        // The teacher screen is built from the intent the detail screen recorded, so the extras it
        // gets are the ones ClassDetailActivity set.
        Activity teacher = Robolectric.buildActivity(TeacherInfoActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        until(() -> "王芳老师".equals(text(teacher, R.id.teacher_name_tv)));
        Taps.word(detail, "我的同学");
        Activity classmates = Robolectric.buildActivity(ClassStudentsActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The title carries the class size of 42, not the three students the list loads.
        assertEquals("我的同学（42人）", text(classmates, R.id.title_tv));
        RecyclerView students = classmates.findViewById(R.id.student_recycle);
        until(() -> students.getAdapter().getItemCount() == 3);
        // Row 1's points text, checked with its unit suffix.
        assertEquals("120片阅芽", ((TextView) Steps.row(students, 1, R.id.student_point_tv)).getText().toString());

        Taps.word(detail, "班级管理");
        // Each tap opens a new dialog, and getLatestDialog always returns the newest: first the
        // settings sheet, then the confirm dialog.
        Taps.word(ShadowDialog.getLatestDialog(), "退出班级");
        Taps.word(ShadowDialog.getLatestDialog(), "确定");
        // Leaving finishes the screen and shows a success toast.
        until(detail::isFinishing);
        assertEquals("退出班级成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClassWithoutTasksSaysSoAndARefusedLeaveShowsTheServersMessage() throws Exception {
        // Keys pair an HTTP method with a path, and each key is followed by the JSON body to
        // answer with. The exit answer has a non-zero code and a message the app must show as it
        // stands.
        standIn = Steps.start("GET/v1/class/_/jobs.json", "{\"code\":0,\"message\":\"成功\",\"data\":{}}",
                "POST/v1/class/_/exit.json", "{\"code\":-30010,\"message\":\"任务进行中，暂时不能退出班级\",\"data\":null}");
        ClassDetailActivity detail = open();
        // Empty job data switches the no-task layout on and hides the task list.
        until(() -> detail.findViewById(R.id.ll_no_task_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.task_recycler).getVisibility());

        // Uses the settling click helper so the jobs answer has landed before the settings button
        // is tapped.
        click(detail, R.id.class_setting_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.sign_out_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_positive).performClick();
        // Waits for any toast, then compares it, so a wrong message fails on the assertion rather
        // than by waiting.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("任务进行中，暂时不能退出班级", ShadowToast.getTextOfLatestToast());
        // A refused exit keeps the detail screen open.
        assertFalse(detail.isFinishing());
    }
}
