/*
 * Tests the class task screens. taskIntent rebuilds the extras that ClassDetailActivity would
 * send, using the first job in the jobs data plus class id 301. CollapsingActivity shows a
 * percentage per tab, a student list per pager page, and a student's per-book statistics that lead
 * to pass records. The older TaskDetailActivity is checked with an overview the server refuses and
 * an empty student list. Steps.until waits on conditions because these screens load
 * asynchronously.
 */
package com.example.bzc.myteacher.reader.task;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.model.ClassVo;
import com.example.bzc.myteacher.reader.model.JobVo;
import com.example.bzc.myteacher.reader.pass.Steps;
import com.example.bzc.myteacher.reader.task.collapsing.CollapsingActivity;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.Taps;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import apistandin.ApiStandIn;

import static com.example.bzc.myteacher.reader.pass.Steps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskProgressTest {
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        // Only the login is saved here; each test starts its own server, and the second overrides
        // two answers.
        StandIn.logIn();
    }

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    /** The Intent ClassDetailActivity builds for the class's running task. */
    private static Intent taskIntent() throws Exception {
        // Reads the same jobs file the server answers from, so the Intent's jobId matches the job
        // the screens will request.
        String jobs = new String(Files.readAllBytes(new File(StandIn.DATA, "GET/v1/class/_/jobs.json").toPath()), StandardCharsets.UTF_8);
        // The jobs sit at data.data, a page object inside the response envelope; element 0 is the
        // task that is used.
        JobVo job = JSON.parseObject(jobs).getJSONObject("data").getJSONArray("data").getObject(0, JobVo.class);
        ClassVo classInfo = new ClassVo();
        classInfo.setId(301);
        return new Intent().putExtra("jobId", job.getJobId()).putExtra("jobVo", job).putExtra("classInfo", classInfo);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The student list of the pager's current page. */
    private static RecyclerView students(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Waits until the pager has an adapter and at least one page view, then settles so that
        // page's requests finish.
        until(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        StandIn.settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The current page is the child whose left edge equals the pager's scroll offset;
            // ViewPager keeps neighbouring pages attached too, so child 0 is not necessarily the
            // shown page.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i).findViewById(R.id.student_recycle);
            }
        }
        throw new AssertionError("no current page");
    }

    @Test
    public void showsTheTaskByBookAndAStudentsStatistics() throws Exception {
        standIn = StandIn.start();
        CollapsingActivity task = Robolectric.buildActivity(CollapsingActivity.class, taskIntent()).setup().get();
        TabLayout tabs = task.findViewById(R.id.tablayout);
        until(() -> tabs.getTabCount() == 3);
        // The percentage follows the selected tab: 60.2% on the first tab and 58.9% on the third.
        assertEquals("60.2%", text(task, R.id.percent_tv));
        tabs.getTabAt(2).select();
        assertEquals("58.9%", text(task, R.id.percent_tv));
        tabs.getTabAt(0).select();

        RecyclerView list = students(task);
        until(() -> list.getAdapter().getItemCount() == 4);
        // The first page ranks the students on the whole task (bookId 0), the others per book.
        assertTrue(standIn.received.stream().anyMatch(r -> r.path.endsWith("/4001/students") && "bookId=0".equals(r.query)));
        // The look button of the second student row leads to studentId 10001.
        Taps.word(Steps.row(list, 1, R.id.look_tv), "查看");
        Intent student = shadowOf(task).getNextStartedActivity();
        assertEquals(10001L, student.getLongExtra("studentId", 0));

        Activity stats = Robolectric.buildActivity(StudentTaskDetailActivity.class, student).setup().get();
        RecyclerView books = stats.findViewById(R.id.recycleview);
        until(() -> books.getAdapter().getItemCount() == 2);
        // The student's pass progress as the screen shows it, 9 of 11.
        assertEquals("9/11", text(stats, R.id.pass_process_tv));
        Taps.word(Steps.row(books, 0, R.id.pass_record_tv), "查看");
        Intent records = shadowOf(stats).getNextStartedActivity();
        assertEquals(PassRecordListActivity.class.getName(), records.getComponent().getClassName());
        // The pass-record Intent carries the first book's id together with the student as userId.
        assertEquals(1201, records.getIntExtra("bookId", 0));
        assertEquals(10001L, records.getLongExtra("userId", 0));
        // The back arrow is bound by its number, 0x7f090077.
        stats.findViewById(R.id.back_arrow).performClick();
        assertTrue(stats.isFinishing());
    }

    @Test
    public void theOlderTaskScreenShowsEachPagesProgressAndARefusedOverviewItsMessage() throws Exception {
        // Steps.start overrides two answers: the overview fails with code -30020, and the student
        // list comes back empty.
        standIn = Steps.start("GET/v1/class/job/_/overview.json", "{\"code\":-30020,\"message\":\"任务不存在\",\"data\":null}",
                "GET/v1/class/job/_/students.json", "{\"code\":0,\"message\":\"成功\",\"data\":[]}");
        Activity task = Robolectric.buildActivity(TaskDetailActivity.class, taskIntent()).setup().get();
        until(() -> ((TabLayout) task.findViewById(R.id.tablayout)).getTabCount() == 3);
        assertEquals("任务不存在", ShadowToast.getTextOfLatestToast());
        RecyclerView list = students(task);
        // The list's parent is the page layout that also holds empty_tv and summary_tv.
        View page = (View) list.getParent();
        until(() -> page.findViewById(R.id.empty_tv).getVisibility() == View.VISIBLE);
        // The summary still shows totals although the overview was refused: 278 divided by 462 is
        // 0.6017, shown as 60.2%.
        assertEquals("已闯 278/462 关，完成 60.2%", ((TextView) page.findViewById(R.id.summary_tv)).getText().toString());
    }
}
