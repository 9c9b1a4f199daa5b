/*
 * Robolectric tests of YueRankingReadActivity, the class ranking screen, opened with the intents
 * its three callers build. These are the running co-reading class list, the reading class list
 * with its cross-grade tab, and a past co-reading ranking reopened from the history lists. Each
 * test asserts on titles, row counts, the countdown and the requests recorded by standIn. The
 * history test shows that the grade and ranking come from the extras instead of from a fresh rank
 * lookup.
 */
package com.example.bzc.myteacher.reader.main.rank;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.Taps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YueRankingReadActivityTest {

    private ApiStandIn standIn;

    /**
     * Every test here uses the default replies, so one logged-in standIn is started per test.
     */
    @Before
    public void setUp() throws Exception {
        standIn = StandIn.startLoggedIn();
    }

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    /**
     * No logIn here, since setUp already started the logged-in standIn.
     */
    private static YueRankingReadActivity open(Intent intent) {
        YueRankingReadActivity activity = Robolectric.buildActivity(YueRankingReadActivity.class, intent).setup().get();
        StandIn.settle();
        return activity;
    }

    private static String text(YueRankingReadActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int rows(YueRankingReadActivity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void coReadingClassesShowThePodiumMyClassAndTheRules() {
        // As RankListActivity opens the co-reading class list.
        YueRankingReadActivity activity = open(new Intent()
                .putExtra(RankListActivity.ReadTogether, RankListActivity.YueRankingReadTogetherClass)
                .putExtra(RankListActivity.RankingId, 7));

        assertEquals("春季共读三年级总榜", text(activity, R.id.tv_currentRankName));
        assertEquals("三年级五班", text(activity, R.id.tv_diyi_name));
        // Three public rows plus one row in rv_my_list for the user's own class.
        assertEquals(3, rows(activity, R.id.rv_list));
        assertEquals(1, rows(activity, R.id.rv_my_list));
        // The label joins the number of ranked classes, 1, with its text.
        assertEquals("1班级上榜", text(activity, R.id.tv_online_class));
        // ll_djs holds the countdown, shown while the ranking runs.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_djs).getVisibility());

        activity.findViewById(R.id.ll_rules).performClick();
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(RankRulesActivity.class.getName(), rules.getComponent().getClassName());
        // The captured intent is built into the rules screen to check that it opens with its own
        // title.
        RankRulesActivity rulesScreen = Robolectric.buildActivity(RankRulesActivity.class, rules).setup().get();
        assertEquals("榜单规则", ((TextView) rulesScreen.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void readingClassesShowMyClassesAndTheCrossGradeTab() {
        YueRankingReadActivity activity = open(new Intent()
                .putExtra(RankListActivity.ReadTogether, RankListActivity.YueRankingReadClass));

        assertEquals("三年级阅读班级榜", text(activity, R.id.tv_allTitle));
        assertEquals(3, rows(activity, R.id.rv_list));
        assertEquals(1, rows(activity, R.id.rv_my_list));
        // The ranked-classes count belongs only to the co-reading list.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_online_class).getVisibility());

        // Choosing the cross-grade tab sends a new request, so the test settles before checking
        // it.
        Taps.word(activity, "跨年级");
        StandIn.settle();
        assertEquals("跨年级阅读班级榜", text(activity, R.id.tv_allTitle));
        // type=2 is the query value sent for the cross-grade tab.
        assertTrue(standIn.last("GET", "home/class/ranking_read_limited").query.contains("type=2"));
    }

    @Test
    public void anEndedRankingOpenedFromThePastListsHasNoCountdownAndUsesItsGrade() {
        // As PreviousListActivity opens a past class ranking.
        YueRankingReadActivity activity = open(new Intent()
                .putExtra(RankListActivity.ReadTogether, RankListActivity.YueRankingReadTogetherClass)
                .putExtra(RankListActivity.RankingId, 5)
                .putExtra("from", "history")
                .putExtra("gradeId", 2)
                .putExtra("gradeName", "二年级"));

        assertEquals("共读任务已结束", text(activity, R.id.tv_timeTitle));
        // An ended ranking hides the countdown altogether, while the filter link stays in the
        // layout as INVISIBLE.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_djs).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_filter_settings).getVisibility());
        // The grade label comes from the gradeName extra.
        assertEquals("二年级", text(activity, R.id.tv_class_name));
        String query = standIn.last("GET", "ranking_read_together/ranking_read_together_class").query;
        // The class list is asked for the extras' grade 2 and ranking 5, not for the running
        // ranking 7.
        assertTrue(query, query.contains("grade_id=2") && query.contains("ranks_read_together_id=5"));
        // Since the grade came with the intent, the open-ranks lookup is never sent.
        assertNull(standIn.last("GET", "ranking_read_together/ranks_read_together_student"));
    }
}
