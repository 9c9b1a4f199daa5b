/*
 * Opens the ranking hub RankListActivity as the home screen does, with an empty intent, and checks
 * what it fills from the server answers: the reading-master tabs, the hot-class places, the
 * co-reading lists and the buttons that open the full lists. Each test first starts its StandIn,
 * either on the default data or with one answer replaced in the temporary folder, and then calls
 * open, which logs in, builds and settles the screen. Requests are checked through standIn.last
 * and standIn.received, and started screens through the activity's shadow. tearDown stops the
 * server the test started.
 */
package com.example.bzc.myteacher.reader.main.rank;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.StandInCopy;
import com.example.bzc.myteacher.reader.widget.CustomListMyDialog;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RankListActivityTest {

    /**
     * Holds the copies of the answer data for tests that replace one answer; the rule deletes it
     * after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiStandIn standIn;

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    /** Opened as HomeFragment and FuctionBlockAdapter open it: no extras. */
    private RankListActivity open() throws Exception {
        // The login happens here, after the test has started its StandIn, so each test only
        // chooses which server to start before calling open.
        StandIn.logIn();
        RankListActivity activity = Robolectric.buildActivity(RankListActivity.class, new Intent()).setup().get();
        StandIn.settle();
        return activity;
    }

    /**
     * Tests pass the window's decor view or a dialog's decor view as root, so one helper reads
     * texts both in the screen and in the master card.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theHubShowsTheFourRankingsAndOpensTheirFullLists() throws Exception {
        // On the default data there are three masters and three hot classes, and ranking 7 is the
        // one running.
        standIn = StandIn.start();
        RankListActivity activity = open();

        assertEquals(3, activity.tablayoutReadMaster.getTabCount());
        assertEquals("三年级五班", text(activity.getWindow().getDecorView(), R.id.tv_dy_class_name));
        assertEquals("412.6万字", text(activity.getWindow().getDecorView(), R.id.tv_dy_class_read_num));
        // The co-reading lists ask for the running ranking (id 7) in the grade the student may rank in.
        String query = standIn.last("GET", "ranking_read_together/ranking_read_together_student").query;
        // Both parameters are matched as substrings of the recorded query, so their order in the
        // URL does not matter, and the query is printed if the check fails.
        assertTrue(query, query.contains("ranks_read_together_id=7") && query.contains("grade_id=3"));
        assertEquals(4, activity.tabLayout.getTabCount());
        assertEquals(View.VISIBLE, activity.ll_class_list_view.getVisibility());
        assertEquals("三年级五班", text(activity.getWindow().getDecorView(), R.id.iv_diyi_name));
        assertEquals("阅读兴趣班", text(activity.getWindow().getDecorView(), R.id.iv_disan_name));

        // Tapping a master opens the detail card.
        activity.tablayoutReadMaster.getTabAt(1).select();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof CustomListMyDialog);
        assertEquals("刘思琪", text(card.getWindow().getDecorView(), R.id.tv_name));
        StandIn.settle();

        // ll_check_list opens the student co-reading list for ranking 7. The default of -1 keeps a
        // missing extra from ever matching.
        activity.findViewById(R.id.ll_check_list).performClick();
        Intent students = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadListTogetherActivity.class.getName(), students.getComponent().getClassName());
        assertEquals(RankListActivity.YueRankingReadTogetherStudent, students.getStringExtra(RankListActivity.ReadTogether));
        assertEquals(7, students.getIntExtra(RankListActivity.RankingId, -1));
        StandIn.settle();
        // ll_read_class_list opens the plain class reading ranking (YueRankingReadClass), not the
        // co-reading one.
        activity.findViewById(R.id.ll_read_class_list).performClick();
        Intent classes = shadowOf(activity).getNextStartedActivity();
        assertEquals(YueRankingReadActivity.class.getName(), classes.getComponent().getClassName());
        assertEquals(RankListActivity.YueRankingReadClass, classes.getStringExtra(RankListActivity.ReadTogether));
    }

    @Test
    public void withNoRunningCoReadingRankingItsListsStayEmptyAndDoNotOpen() throws Exception {
        // The only ranking has status 0, so none is running.
        standIn = StandInCopy.start(folder.getRoot(), "GET/v1/ranking_read_together/ranks_read_together.json",
                "{\"code\":0,\"message\":\"成功\",\"data\":[{\"id\":5,\"name\":\"寒假共读\",\"status\":0}]}");
        RankListActivity activity = open();

        // With no running ranking, no student list is requested. The default tab layout shows
        // instead, and tapping the class list only toasts 暂无榜单 and starts nothing.
        assertNull(standIn.last("GET", "ranking_read_together/ranking_read_together_student"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_defout_tab).getVisibility());
        activity.findViewById(R.id.ll_check_class_list).performClick();
        assertEquals("暂无榜单", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void twoRunningRankingsFillTheCoReadingListsOnce() throws Exception {
        // Two rankings with status 1 must still give one student-list request and four tabs.
        standIn = StandInCopy.start(folder.getRoot(), "GET/v1/ranking_read_together/ranks_read_together.json",
                "{\"code\":0,\"message\":\"成功\",\"data\":[{\"id\":7,\"name\":\"春季共读\",\"status\":1},{\"id\":8,\"name\":\"暑假共读\",\"status\":1}]}");
        RankListActivity activity = open();

        assertEquals(4, activity.tabLayout.getTabCount());
        // received holds every request the server got, so counting over it catches a list that is
        // loaded twice, which last alone would not show.
        assertEquals(1, standIn.received.stream().filter(r -> r.path.endsWith("ranks_read_together_student")).count());
    }

    @Test
    public void withTwoHotClassesTheThirdPlaceStaysEmpty() throws Exception {
        // Only two hot classes are answered, so the third place has no data.
        standIn = StandInCopy.start(folder.getRoot(), "GET/v1/home/class/ranking_read_limited.json",
                "{\"code\":0,\"message\":\"成功\",\"data\":[{\"classId\":305,\"className\":\"三年级五班\",\"classIcon\":\"\",\"classReadWord\":412.6},"
                        + "{\"classId\":301,\"className\":\"三年级二班\",\"classIcon\":\"\",\"classReadWord\":356.8}]}");
        RankListActivity activity = open();

        assertEquals("356.8万字", text(activity.getWindow().getDecorView(), R.id.tv_de_class_read_num));
        // The third place's container, the parent of iv_ds_img, is INVISIBLE rather than GONE, so
        // it keeps its space in the layout.
        assertEquals(View.INVISIBLE, ((View) activity.findViewById(R.id.iv_ds_img).getParent()).getVisibility());
    }
}
