/*
 * Robolectric tests for RankActivity, which shows two fragments: reading masters, ranking
 * students, and hot classes, ranking classes. Each states the user's own place and hides the
 * top-100 note when the user is ranked. The masters fragment requests the limited ranking with
 * type=1 first and type=2 after the net radio is tapped. Hot classes finds the user's best rank
 * among the comma-separated class ids saved under class_id. The last two tests give the ranking
 * endpoint a refusal and a non-JSON page and check that the list stays empty.
 */
package com.example.bzc.myteacher.reader.main.rank;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.Taps;
import com.example.bzc.myteacher.reader.testsupport.StandInCopy;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;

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

@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiStandIn standIn;

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    /** Opened as HomeFragment opens it: no extras. */
    private RankActivity open() {
        RankActivity activity = Robolectric.buildActivity(RankActivity.class, new Intent()).setup().get();
        StandIn.settle();
        return activity;
    }

    private static TextView text(Fragment fragment, int id) {
        // The generic findViewById returns the type the caller expects, so a wrong id type fails
        // with a ClassCastException at the call site.
        return fragment.getView().findViewById(id);
    }

    private static int rows(Fragment fragment) {
        // Counts adapter items, not laid-out rows, so it also works for a hidden fragment.
        return ((RecyclerView) fragment.getView().findViewById(R.id.refreshLayout_recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void mastersShowMyRankNationwideAsksAgainAndHotClassesShowMyBestClass() throws Exception {
        standIn = StandIn.startLoggedIn();
        // Two class ids are saved so the hot-class rank must be chosen between them, not just
        // looked up for one.
        SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "class_id", "302,301");
        RankActivity activity = open();
        Fragment masters = activity.masterFragment;
        Fragment hotClasses = activity.hotClassFragment;

        assertEquals(3, rows(masters));
        assertEquals("我的排名：3", text(masters, R.id.rank_title).getText().toString());
        // The top-100 note is hidden whenever the user has a rank.
        assertEquals(View.GONE, text(masters, R.id.rank_tv).getVisibility());
        assertTrue(standIn.last("GET", "v1/home/ranking_read_limited").query.contains("type=1"));

        masters.getView().findViewById(R.id.net_radio).performClick();
        StandIn.settle();
        // The query is checked with contains, so other parameters may be added without breaking
        // the test.
        assertTrue(standIn.last("GET", "v1/home/ranking_read_limited").query.contains("type=2"));
        assertEquals(3, rows(masters));

        // The tab is found by its visible text, so renaming that label breaks this step.
        Taps.word(activity, "热门班级");
        StandIn.settle();
        assertTrue(masters.isHidden());
        assertTrue(hotClasses.isVisible());
        assertEquals(3, rows(hotClasses));
        // 301 is second and 302 third: the better of my classes counts.
        assertEquals("我的班级排名：2", text(hotClasses, R.id.rank_title).getText().toString());
    }

    @Test
    public void aStudentOffTheListIsNotRankedAndSoIsAStudentWithoutAClass() throws Exception {
        standIn = StandIn.startLoggedIn();
        // This user id is in none of the default lists and no class_id is saved, so both fragments
        // fall to the unranked text.
        SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "user_info",
                "{\"userId\":\"20000\",\"username\":\"周小雨\",\"gradeId\":3,\"gradeValue\":\"三年级\"}");
        RankActivity activity = open();

        assertEquals("我的排名：未上榜", text(activity.masterFragment, R.id.rank_title).getText().toString());
        assertEquals("（仅显示榜单前100名）", text(activity.masterFragment, R.id.rank_tv).getText().toString());
        // Unlike the ranked case, the top-100 note is shown to explain why the user is missing.
        assertEquals(View.VISIBLE, text(activity.masterFragment, R.id.rank_tv).getVisibility());
        assertEquals("我的班级排名：未上榜", text(activity.hotClassFragment, R.id.rank_title).getText().toString());
    }

    @Test
    public void aRankingTheServerRefusesShowsItsMessage() throws Exception {
        // A non-zero code is a refusal; its message is shown as a toast and no rows are added.
        standIn = StandInCopy.start(folder.getRoot(), "GET/v1/home/ranking_read_limited.json",
                "{\"code\":40001,\"message\":\"榜单统计中，请稍后再看\",\"data\":null}");
        StandIn.logIn();
        RankActivity activity = open();

        assertEquals("榜单统计中，请稍后再看", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(activity.masterFragment));
    }

    @Test
    public void aRankingAnsweredWithAPageThatIsNotJsonStaysEmpty() throws Exception {
        // A body that is not JSON must leave the list empty without crashing the activity; no
        // toast text is asserted for this case.
        standIn = StandInCopy.start(folder.getRoot(), "GET/v1/home/ranking_read_limited.json", "<html>502 Bad Gateway</html>");
        StandIn.logIn();
        RankActivity activity = open();
        assertEquals(0, rows(activity.masterFragment));
    }
}
