/*
 * Drives PreviousListActivity and ReadListAllOverActivity under Robolectric against the JSON
 * answers StandIn serves, and checks how many rows or tabs each fills and which screen and extras
 * a tap starts. Each test starts its own StandIn. It either logs in on the default data or starts
 * a copy in the temporary folder with one answer swapped and then calls StandIn.logIn itself;
 * tearDown stops whichever one was started. Every screen is built with setup and then settled
 * before anything is read, so its views already hold the answers. Taps are checked through the
 * shadow's queue of started intents, so the target screen is never actually run.
 */
package com.example.bzc.myteacher.reader.main.rank;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.model.ClassVo;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.StandInCopy;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The past co-reading rankings (PreviousListActivity) and a class's overview (ReadListAllOverActivity). */
@RunWith(RobolectricTestRunner.class)
public class PastAndClassRankingsTest {

    /**
     * Copies with a replaced answer are written here, and the rule deletes the folder after each
     * test, so a swapped answer never reaches the next test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Each test assigns this itself because the tests start the server in different ways; tearDown
     * stops whichever one is current.
     */
    private ApiStandIn standIn;

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    /**
     * ReadTogether is the only extra given, and it picks the student or the class past lists;
     * settling afterwards lets the list fill from the answers before the caller reads rows.
     */
    private static PreviousListActivity openPast(String type) {
        // As the student and class rankings open it.
        PreviousListActivity activity = Robolectric.buildActivity(PreviousListActivity.class,
                new Intent().putExtra(RankListActivity.ReadTogether, type)).setup().get();
        StandIn.settle();
        return activity;
    }

    @Test
    public void pastListsKeepTheRankingsIMayRankInAndOpenThem() throws Exception {
        // On the default data the student past list has two rankings, and the class past list has
        // one.
        standIn = StandIn.startLoggedIn();
        PreviousListActivity students = openPast(RankListActivity.YueRankingReadTogetherStudent);
        RecyclerView rows = students.findViewById(R.id.refreshLayout_recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("第2期2023-12-20", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("学生榜", ((TextView) second.findViewById(R.id.tv_public_type_name)).getText().toString());
        // A tap on a past student ranking opens ReadListTogetherActivity marked as coming from
        // history, with the ranking id and the grade id and name the ranking was held in.
        second.performClick();
        Intent opened = shadowOf(students).getNextStartedActivity();
        assertEquals(ReadListTogetherActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("history", opened.getStringExtra("from"));
        // getIntExtra defaults to 0, which no expected value uses, so a missing extra fails
        // instead of matching.
        assertEquals(5, opened.getIntExtra(RankListActivity.RankingId, 0));
        assertEquals(2, opened.getIntExtra("gradeId", 0));
        assertEquals("二年级", opened.getStringExtra("gradeName"));

        // Only the spring ranking counts my class.
        PreviousListActivity classes = openPast(RankListActivity.YueRankingReadTogetherClass);
        rows = classes.findViewById(R.id.refreshLayout_recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        // A tap on a past class ranking opens YueRankingReadActivity instead, with ranking id 7.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        opened = shadowOf(classes).getNextStartedActivity();
        assertEquals(YueRankingReadActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(7, opened.getIntExtra(RankListActivity.RankingId, 0));
    }

    @Test
    public void noPastListShowsTheEmptyViewAndARefusalShowsTheMessage() throws Exception {
        String past = "GET/v1/ranking_read_together/ranks_read_together_student.json";
        // An empty data array with code 0 must show the empty view, not an error.
        standIn = StandInCopy.start(folder.getRoot(), past, "{\"code\":0,\"message\":\"成功\",\"data\":[]}");
        StandIn.logIn();
        PreviousListActivity activity = openPast(RankListActivity.YueRankingReadTogetherStudent);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_list_empty).getVisibility());

        // The same path is rewritten to code 401 while the screen is open, so the reload that the
        // all_radio_list tap triggers gets the refusal, and its message shows as a toast.
        StandInCopy.put(folder.getRoot(), past, "{\"code\":401,\"message\":\"登录已过期\",\"data\":null}");
        activity.findViewById(R.id.all_radio_list).performClick();
        StandIn.settle();
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClassOverviewShowsTheRunningRankingAndOpensItsLists() throws Exception {
        standIn = StandIn.startLoggedIn();
        // An empty ClassVo is enough, because the class name the screen shows is the one from the
        // answers and not from this extra.
        ClassVo classInfo = new ClassVo();
        // As ClassDetailActivity opens it, with its class.
        ReadListAllOverActivity activity = Robolectric.buildActivity(ReadListAllOverActivity.class,
                new Intent().putExtra("class", classInfo)).setup().get();
        StandIn.settle();

        assertEquals(4, activity.tabLayout.getTabCount());
        assertEquals("三年级二班", ((TextView) activity.findViewById(R.id.iv_dier_name)).getText().toString());
        activity.findViewById(R.id.ll_check_class_list).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(YueRankingReadActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(RankListActivity.YueRankingReadTogetherClass, opened.getStringExtra(RankListActivity.ReadTogether));
        // The class lists button opens the class co-reading ranking for the running ranking 7.
        assertTrue(opened.getIntExtra(RankListActivity.RankingId, 0) == 7);
    }

    @Test
    public void twoRunningRankingsFillTheClassOverviewOnce() throws Exception {
        // Both rankings have status 1, so two are running at once.
        standIn = StandInCopy.start(folder.getRoot(), "GET/v1/ranking_read_together/ranks_read_together.json",
                "{\"code\":0,\"message\":\"成功\",\"data\":[{\"id\":7,\"name\":\"春季共读\",\"status\":1},{\"id\":8,\"name\":\"暑假共读\",\"status\":1}]}");
        StandIn.logIn();
        ReadListAllOverActivity activity = Robolectric.buildActivity(ReadListAllOverActivity.class,
                new Intent().putExtra("class", new ClassVo())).setup().get();
        StandIn.settle();

        // The tab count must stay at four, the same as with the default single running ranking, so
        // the tabs are filled only once.
        assertEquals(4, activity.tabLayout.getTabCount());
    }
}
