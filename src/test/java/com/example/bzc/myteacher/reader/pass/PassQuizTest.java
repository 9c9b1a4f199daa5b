/*
 * Runs a book quiz end to end: PassActivity lists the passes, PassDetailActivity shows three
 * questions in a ViewPager under a ten-minute clock, and PassResultActivity shows the score the
 * server returned. Tests poll with Steps.until because replies and activity starts arrive
 * asynchronously. They move the scheduler clock with StandIn.advance to trigger layout and to
 * simulate time spent. detailIntent rebuilds the extras PassActivity passes, so the two later
 * tests can start at the question screen. choose and pagerChild find the page view currently
 * showing a given question and click one of its options.
 */
package com.example.bzc.myteacher.reader.pass;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.model.BookVo;
import com.example.bzc.myteacher.reader.model.PassVo;
import com.example.bzc.myteacher.reader.testsupport.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.example.bzc.myteacher.reader.pass.Steps.until;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PassQuizTest {
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.startLoggedIn();
    }

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    @Test
    public void takesAQuizAndShowsTheServersResult() {
        // Started as BookInfoActivity starts it.
        Intent start = new Intent().putExtra("bookId", 1201).putExtra("wordsNum", 5.6);
        // The bookId and wordsNum extras are given the value types BookInfoActivity uses, an int
        // and a double.
        PassActivity pass = Robolectric.buildActivity(PassActivity.class, start).setup().get();
        // Book 1201 has four passes in the reply.
        until(() -> ((RecyclerView) pass.findViewById(R.id.recycleview)).getAdapter().getItemCount() == 4);
        assertEquals("夏洛的网", ((TextView) pass.findViewById(R.id.book_name_tv)).getText().toString());
        assertEquals("33.3%", ((TextView) pass.findViewById(R.id.progress_tv)).getText().toString());

        // Row 1 is pass 2002, the second pass.
        Steps.row((RecyclerView) pass.findViewById(R.id.recycleview), 1, R.id.pass_btn).performClick();
        // The start may come after a request, so the test polls with peek, which leaves the Intent
        // in place for getNextStartedActivity to take.
        until(() -> shadowOf(pass).peekNextStartedActivity() != null);
        Intent detailIntent = shadowOf(pass).getNextStartedActivity();
        assertEquals(PassDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals(2002L, detailIntent.getLongExtra("passId", 0));

        PassDetailActivity detail = Robolectric.buildActivity(PassDetailActivity.class, detailIntent).setup().get();
        ViewPager pager = detail.findViewById(R.id.question_pager);
        until(() -> pager.getAdapter() != null);
        assertEquals("第 1/3 题", ((TextView) detail.findViewById(R.id.question_index_tv)).getText().toString());
        // B, A, then A on the last page; submitting sends the token and the three answers.
        String[] keys = {"B", "A", "A"};
        for (int i = 0; i < keys.length; i++) {
            // Subtracting 'A' turns a letter into an option index: 'B' becomes 1 and 'A' becomes
            // 0.
            choose(pager, i, keys[i].charAt(0) - 'A');
        }
        // Advancing the clock 95 seconds makes the reported passTime at least 95.
        StandIn.advance(Duration.ofSeconds(95));
        detail.findViewById(R.id.submit_btn).performClick();
        until(detail::isFinishing);

        JSONObject sent = JSON.parseObject(standIn.last("POST", "/v1/book/2002/questions").body);
        // The token sent back is the one the server handed out when the questions were loaded.
        assertEquals("f3a9c2e1-2002-4c1d", sent.getString("token"));
        assertEquals(3, sent.getJSONArray("answers").size());
        assertEquals("B", sent.getJSONArray("answers").getJSONObject(0).getString("answer"));
        assertTrue(sent.getIntValue("passTime") >= 95);
        assertTrue(detail.isFinishing());

        // Submitting finishes the question screen and starts the result screen in its place.
        Intent resultIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PassResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(PassResultActivity.class, resultIntent).setup().get();
        StandIn.settle();
        // The result screen shows the count of right answers from the reply and offers the next
        // pass.
        assertEquals("2道", ((TextView) result.findViewById(R.id.right_num)).getText().toString());
        assertEquals("恭喜你过关了", ((TextView) result.findViewById(R.id.pass_state_tv)).getText().toString());
        assertEquals("下一关", ((TextView) result.findViewById(R.id.repeat_btn)).getText().toString());
    }

    /** The Intent PassActivity builds for pass 2002 of book 1201. */
    static Intent detailIntent() {
        // JSON.parseArray returns a List, so it is copied into an ArrayList, which putExtra can
        // store as a Serializable.
        ArrayList<PassVo> passVos = new ArrayList<>(JSON.parseArray("[{\"id\":2001,\"passName\":\"第一关\"},"
                + "{\"id\":2002,\"passName\":\"第二关\"},{\"id\":2003,\"passName\":\"第三关\"}]", PassVo.class));
        BookVo book = new BookVo();
        book.setBookName("夏洛的网");
        return new Intent().putExtra("passId", 2002L).putExtra("passName", "第二关").putExtra("bookId", 1201)
                .putExtra("passVos", passVos).putExtra("bookVo", book).putExtra("passPage", "31-60");
    }

    private static void choose(ViewPager pager, int page, int option) {
        // Waits 50 ms so the pager can lay out the page before it is searched.
        StandIn.advance(Duration.ofMillis(50));
        // The page's view is found by its position, then the option at the given index in
        // option_group is clicked.
        RadioGroup options = pager.getChildAt(pagerChild(pager, page)).findViewById(R.id.option_group);
        options.getChildAt(option).performClick();
    }

    @Test
    public void aSubmitByHandNeedsEveryAnswerButTheClockSubmitsWhatThereIs() {
        PassDetailActivity detail = Robolectric.buildActivity(PassDetailActivity.class, detailIntent()).setup().get();
        ViewPager pager = detail.findViewById(R.id.question_pager);
        until(() -> pager.getAdapter() != null);
        choose(pager, 0, 1);
        choose(pager, 1, 0);
        StandIn.advance(Duration.ofMillis(50));
        // Answering a question moves the pager on, so after two answers it shows question 3.
        assertEquals("第 3/3 题", ((TextView) detail.findViewById(R.id.question_index_tv)).getText().toString());
        detail.findViewById(R.id.submit_btn).performClick();
        StandIn.settle();
        // A manual submit is refused, and the toast names the first unanswered question.
        assertEquals("第3题还没有作答", ShadowToast.getTextOfLatestToast());
        assertEquals(null, standIn.last("POST", "/questions"));

        // The ten minutes run out: what was answered goes to the server, which scores it.
        StandIn.advance(Duration.ofSeconds(600));
        // When the clock runs out the screen submits by itself and finishes, with no tap.
        until(detail::isFinishing);
        JSONObject sent = JSON.parseObject(standIn.last("POST", "/v1/book/2002/questions").body);
        // Only the two answered questions are sent.
        assertEquals(2, sent.getJSONArray("answers").size());
        assertEquals(PassResultActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedSubmitShowsTheServersMessageAndCanBeSentAgain() throws Exception {
        StandIn.stop(standIn);
        // The submit reply is replaced with code -41030 and a message.
        standIn = Steps.start("POST/v1/book/_/questions.json", "{\"code\":-41030,\"message\":\"本次闯关已失效，请重新开始\",\"data\":null}");
        PassDetailActivity detail = Robolectric.buildActivity(PassDetailActivity.class, detailIntent()).setup().get();
        ViewPager pager = detail.findViewById(R.id.question_pager);
        until(() -> pager.getAdapter() != null);
        for (int page = 0; page < 3; page++) {
            choose(pager, page, 0);
        }
        detail.findViewById(R.id.submit_btn).performClick();
        // Polls until the refusal's toast appears, since the reply arrives asynchronously.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("本次闯关已失效，请重新开始", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        // After the refusal the screen stays open and the submit button is enabled again, so the
        // answers can be sent a second time.
        assertTrue(detail.findViewById(R.id.submit_btn).isEnabled());
    }

    /**
     * ViewPager children are not kept in page order, so the page is matched by position: a page
     * sits at page times the pager width, for example at left 2160 for page 2 of a pager 1080
     * wide.
     */
    private static int pagerChild(ViewPager pager, int page) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == page * pager.getWidth()) {
                return i;
            }
        }
        // A page the pager has not laid out has no child, so this throws instead of returning an
        // index.
        throw new AssertionError("page " + page + " not laid out");
    }
}
