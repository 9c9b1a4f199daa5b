/*
 * Robolectric tests of ReadListTogetherActivity opened as RankListActivity opens it, with a list
 * type and, for co-reading students, ranking id 7. Each test overrides one canned reply through
 * StandInCopy and asserts on the views after settling. The co-reading tests cover the countdown,
 * the grade picker, and the ineligible student's link to the notice. The reading-expert test
 * covers the locked state and the unlock flow. In the unlock flow the overridden reply is swapped
 * mid-test, so the second query sees the unlocked answer.
 */
package com.example.bzc.myteacher.reader.main.rank;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.book.PublicReadNoticeActivity;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.StandInCopy;
import com.example.bzc.myteacher.reader.testsupport.Taps;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.widget.HomeQueryClassDialog;
import com.example.bzc.myteacher.reader.widget.SendTaskGroupDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReadListTogetherActivityTest {

    /**
     * Key of the reply listing the co-reading ranks open to the student. It is overridden by the
     * grade and eligibility tests.
     */
    private static final String OPEN_RANKS = "GET/v1/ranking_read_together/ranks_read_together_student.json";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiStandIn standIn;

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    /** Opened as RankListActivity opens it: the list type and, for co-reading, the ranking id. */
    private ReadListTogetherActivity open(String type) throws Exception {
        StandIn.logIn();
        Intent intent = new Intent().putExtra(RankListActivity.ReadTogether, type);
        if (RankListActivity.YueRankingReadTogetherStudent.equals(type)) {
            intent.putExtra(RankListActivity.RankingId, 7);
        }
        ReadListTogetherActivity activity = Robolectric.buildActivity(ReadListTogetherActivity.class, intent).setup().get();
        StandIn.settle();
        return activity;
    }

    private static String text(ReadListTogetherActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int rows(ReadListTogetherActivity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * Builds one open-rank entry with ranking id 7 and the given grade. eligible sets both the
     * student and the class eligibility flags. Example: openRank(4, "四年级", true) gives gradeId 4
     * with both flags true.
     */
    private static String openRank(int gradeId, String grade, boolean eligible) {
        return "{\"ranksReadTogetherId\":7,\"gradeId\":" + gradeId + ",\"gradeName\":\"" + grade + "\",\"ranksReadTogetherResponse\":"
                + "{\"issue\":3,\"name\":\"春季共读\",\"b_eligibility_student\":" + eligible + ",\"b_eligibility_class\":" + eligible + "}}";
    }

    @Test
    public void coReadingStudentsShowTheListMyRankAndTheTimeLeft() throws Exception {
        // The end lies 2 days, 3 hours, 4 minutes and 30 seconds ahead, so the countdown reads
        // days 02, hours 03, minutes 04. The extra 30 seconds keep the minute at 04 while setup
        // runs. After a one-minute advance, 3 min 30 s remain and the minutes read 03.
        long end = System.currentTimeMillis() + Duration.ofDays(2).plusHours(3).plusMinutes(4).plusSeconds(30).toMillis();
        // timeEnd is formatted in the default zone with the same pattern a server date uses.
        // coverImgs is a JSON string nested inside the JSON, keyed by grade 3, hence the escaped
        // quotes.
        standIn = StandInCopy.start(folder.getRoot(), "GET/v1/ranking_read_together/ranks_read_together.json",
                "{\"code\":0,\"message\":\"成功\",\"data\":[{\"id\":7,\"name\":\"春季共读\",\"status\":1,\"timeBegin\":\"2024-03-01 00:00:00\",\"timeEnd\":\""
                        + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(end)) + "\",\"coverImgs\":\"{\\\"3\\\":\\\"https://img.readerapp.example/cover/3.png\\\"}\"}]}");
        ReadListTogetherActivity activity = open(RankListActivity.YueRankingReadTogetherStudent);

        // The title joins the ranking name, the grade and the word for overall ranking.
        assertEquals("春季共读三年级总榜", text(activity, R.id.tv_currentRankName));
        assertEquals(4, rows(activity, R.id.rv_list));
        assertEquals("陈一鸣", text(activity, R.id.tv_diyi_name));
        assertEquals("已上榜", text(activity, R.id.tv_state_list));
        // rv_my_list holds only the student's own row, apart from the four rows of the public
        // list.
        assertEquals(1, rows(activity, R.id.rv_my_list));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hs_book).getVisibility());
        assertEquals("02 03 04", text(activity, R.id.tv_dayNum) + " " + text(activity, R.id.tv_hourNum) + " " + text(activity, R.id.tv_fenNum));
        StandIn.advance(Duration.ofMinutes(1));
        // Only the minutes field is rechecked, since one minute cannot change the day or hour
        // here.
        assertEquals("03", text(activity, R.id.tv_fenNum));

        activity.findViewById(R.id.tv_rules).performClick();
        // The intent is taken off the queue before the next click, so the PreviousListActivity
        // intent below is the next one.
        assertEquals(RankRulesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        StandIn.settle();
        activity.findViewById(R.id.tv_filter_settings).performClick();
        Intent previous = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviousListActivity.class.getName(), previous.getComponent().getClassName());
        // The filter link passes the same list type on to the past lists.
        assertEquals(RankListActivity.YueRankingReadTogetherStudent, previous.getStringExtra(RankListActivity.ReadTogether));
    }

    @Test
    public void switchingGradeAsksForThatGradesList() throws Exception {
        // All three grades are eligible, so the choice falls to the order of the entries.
        standIn = StandInCopy.start(folder.getRoot(), OPEN_RANKS, "{\"code\":0,\"message\":\"成功\",\"data\":["
                + openRank(3, "三年级", true) + "," + openRank(4, "四年级", true) + "," + openRank(5, "五年级", true) + "]}");
        ReadListTogetherActivity activity = open(RankListActivity.YueRankingReadTogetherStudent);
        // The last grade the student may rank in is shown first.
        assertEquals("五年级", text(activity, R.id.tv_class_name));
        // The grade shown first is also the grade of the first list request.
        assertTrue(standIn.last("GET", "ranking_read_together_student").query.contains("grade_id=5"));

        // Taps.word taps the view showing that word.
        Taps.word(activity, "切换年级");
        Dialog grades = ShadowDialog.getLatestDialog();
        assertTrue(grades instanceof SendTaskGroupDialog);
        // Three grades a row: 四年级 opens the second.
        Taps.word(grades, "四年级");
        // Selecting a grade triggers a new request, whose reply must land before the title and
        // rows are checked.
        StandIn.settle();
        assertEquals("四年级", text(activity, R.id.tv_class_name));
        // last returns the newest matching request, so this is the one sent for the chosen grade.
        assertTrue(standIn.last("GET", "ranking_read_together_student").query.contains("grade_id=4"));
        assertEquals(4, rows(activity, R.id.rv_list));
    }

    @Test
    public void aStudentWhoMayNotRankIsToldSoAndSentToTheNotice() throws Exception {
        // A single ineligible grade, so no grade can be ranked.
        standIn = StandInCopy.start(folder.getRoot(), OPEN_RANKS,
                "{\"code\":0,\"message\":\"成功\",\"data\":[" + openRank(3, "三年级", false) + "]}");
        ReadListTogetherActivity activity = open(RankListActivity.YueRankingReadTogetherStudent);

        assertEquals("您暂不具备榜单排名资格", text(activity, R.id.tv_message));
        // The state label falls back to not ranked when the student is not eligible.
        assertEquals("未上榜", text(activity, R.id.tv_state_list));
        activity.findViewById(R.id.ll_to_public_notice).performClick();
        Intent notice = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublicReadNoticeActivity.class.getName(), notice.getComponent().getClassName());
        // gradeId comes from the open-rank entry, studentId from the user set up by StandIn.logIn,
        // and rankId from the entry's ranksReadTogetherId.
        assertEquals(3, notice.getIntExtra("gradeId", 0));
        assertEquals(10001, notice.getIntExtra("studentId", 0));
        assertEquals(7, notice.getIntExtra("rankId", 0));
    }

    @Test
    public void theReadingExpertListStaysLockedUntilTheStudentPicksAGrade() throws Exception {
        String locked = "GET/v1/home/query_ranking_read_limited.json";
        // data false means the expert list is locked for this user.
        standIn = StandInCopy.start(folder.getRoot(), locked, "{\"code\":0,\"message\":\"成功\",\"data\":false}");
        ReadListTogetherActivity activity = open(RankListActivity.YueRankingReadStudent);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_open_view).getVisibility());
        // The list is GONE, not only empty, while the unlock panel is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.refreshLayout).getVisibility());
        assertEquals("你还未解锁达人榜单！", text(activity, R.id.tv_ranking_title));

        activity.findViewById(R.id.tv_selected_class).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HomeQueryClassDialog);
        // The grade is only picked here; nothing is sent until the OK button is clicked.
        dialog.findViewById(R.id.tv_four_grade).performClick();
        // The reply must change before OK. The activity re-queries the lock after unlocking, and
        // only the new reply lets the list appear.
        StandInCopy.put(folder.getRoot(), locked, "{\"code\":0,\"message\":\"成功\",\"data\":true}");
        dialog.findViewById(R.id.tv_ok_btn).performClick();
        StandIn.settle();

        // The unlock request names the picked grade, 4.
        assertTrue(standIn.last("GET", "home/unlock_ranking_read_limited").query.contains("gradeId=4"));
        // The unlock also rewrites the user_info stored in shared preferences with the picked
        // grade's id and name.
        UserInfo saved = JSON.parseObject(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info"), UserInfo.class);
        assertEquals(4, saved.getGradeId());
        assertEquals("四年级", saved.getGradeValue());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.refreshLayout).getVisibility());
        assertEquals("四年级阅读达人榜", text(activity, R.id.tv_allTitle));
        // Three public rows, even though the class experts number more.
        assertEquals(3, rows(activity, R.id.rv_list));
        // Class experts ranked beyond 500 are left out.
        assertEquals("2人上榜", text(activity, R.id.tv_state_list));
        // The two rows here match the count in the state label above.
        assertEquals(2, rows(activity, R.id.rv_my_list));
    }
}
