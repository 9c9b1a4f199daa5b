/*
 * Tests joining the co-reading ranking from PublicReadNoticeActivity, which is opened with grade
 * 3, student 10001 and rank 5 as extras. Paying with yueya opens a grade dialog, and the grade
 * chosen there goes into the POST body. The server's message appears as a toast both when joining
 * succeeds and when it fails. The buy-book entry opens the recommended co-reading list of the
 * grade from the extras.
 */
package com.example.bzc.myteacher.reader.book;

import android.app.Dialog;
import android.content.Intent;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.testsupport.Taps;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublicReadNoticeActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        Taps.enableClicks();
        standIn = StandIn.startLoggedIn();
    }

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    /** Started as the co-reading ranking screens start it. */
    private PublicReadNoticeActivity open() {
        // rankId is sent as ranksReadTogetherId and studentId is sent unchanged, as the body
        // checks below show.
        Intent intent = new Intent(SoftApplication.getInstance(), PublicReadNoticeActivity.class)
                .putExtra("gradeId", 3).putExtra("gradeName", "三年级").putExtra("studentId", 10001).putExtra("rankId", 5);
        return Robolectric.buildActivity(PublicReadNoticeActivity.class, intent).setup().get();
    }

    @Test
    public void joinsTheCoReadingRankingWithYueyaForTheChosenGrade() {
        PublicReadNoticeActivity notice = open();
        notice.findViewById(R.id.tv_pay_by_yueya).performClick();
        Dialog grades = ShadowDialog.getLatestDialog();
        // Dialog taps find their targets by the words shown: first 四年级, then 确定.
        Taps.word(grades, "四年级");
        Taps.word(grades, "确定");
        StandIn.settle();
        String body = standIn.last("POST", "/v1/ranking_read_together/ranks_read_together_student").body;
        // The body has to mix the grade chosen in the dialog, 4, with the rank and student from
        // the extras; startWay must be 4.
        assertTrue(body, body.contains("\"gradeId\":4") && body.contains("\"ranksReadTogetherId\":5")
                && body.contains("\"startWay\":4") && body.contains("\"studentId\":10001"));
        assertEquals("兑换成功，开始打榜", ShadowToast.getTextOfLatestToast());

        notice.findViewById(R.id.tv_buy_public_book).performClick();
        Intent toBooks = shadowOf(notice).getNextStartedActivity();
        assertEquals(ReadTogetherListActivity.class.getName(), toBooks.getComponent().getClassName());
        // The list id is the grade id from the extras, 3, and the title is gradeName followed by
        // 共读推荐, so 三年级 gives 三年级共读推荐.
        assertEquals(3, toBooks.getIntExtra("id", 0));
        assertEquals("三年级共读推荐", toBooks.getStringExtra("title"));
    }

    @Test
    public void tooLittleYueyaShowsTheServersWord() throws Exception {
        StandIn.stop(standIn);
        standIn = StandInCopy.start(folder.getRoot(), "POST/v1/ranking_read_together/ranks_read_together_student.json",
                "{\"code\":-42001,\"message\":\"阅芽不足，无法参与打榜\"}");
        PublicReadNoticeActivity notice = open();
        notice.findViewById(R.id.tv_pay_by_yueya).performClick();
        // Confirming without choosing keeps the grade from the extras, so the body carries gradeId
        // 3.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok_btn).performClick();
        StandIn.settle();
        assertTrue(standIn.last("POST", "/ranks_read_together_student").body.contains("\"gradeId\":3"));
        // The server's failure message reaches the toast unchanged.
        assertEquals("阅芽不足，无法参与打榜", ShadowToast.getTextOfLatestToast());
    }
}
