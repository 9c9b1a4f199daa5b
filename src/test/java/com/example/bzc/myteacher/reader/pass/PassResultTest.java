/*
 * Drives PassResultActivity from a scored-answer Intent and checks its three actions: viewing
 * wrong answers, sharing, and the retry-or-next button. Wrong answers cost something once, through
 * a dialog, and open directly on later taps. Each test starts its own ApiStandIn and reads
 * recorded requests back with last(method, path) to check their query strings. Steps.until and
 * StandIn.settle run the main looper so that server answers reach the screens before any assertion
 * reads them.
 */
package com.example.bzc.myteacher.reader.pass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.example.bzc.myteacher.reader.pass.Steps.until;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PassResultTest {
    /**
     * Assigned inside each test rather than in setUp, because a test chooses between the default
     * answers and Steps.start with replaced ones; tearDown stops whatever is stored here.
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

    /** The Intent PassDetailActivity builds from the server's scored answer for pass 2002. */
    private static Intent resultIntent(int status) {
        // Reuses the quiz detail extras so the result screen gets the same book and pass, then
        // adds the token and the result JSON; the third test shows status 2 gives 闯关失败 and status
        // 1 is treated as passed.
        Intent detail = PassQuizTest.detailIntent();
        // The token set here is checked later as a query parameter of the wrong-answers request.
        return new Intent().putExtras(detail.getExtras()).putExtra("token", "f3a9c2e1-2002-4c1d")
                .putExtra("result", "{\"passId\":2002,\"bookId\":1201,\"ansSubjectCount\":3,\"ansSubjectRight\":2,\"accuracy\":66.7,"
                        + "\"passTime\":95,\"awardPoint\":2,\"awardSeed\":1,\"awardSeedName\":\"向日葵种子\",\"status\":" + status + "}");
    }

    private static void click(Activity activity, int id) {
        // Settling first lets pending loads finish before the click handler runs; settling after
        // lets the requests the click makes get their answers.
        StandIn.settle();
        activity.findViewById(id).performClick();
        StandIn.settle();
    }

    @Test
    public void wrongAnswersCostOnceThenOpenDirectly() throws Exception {
        standIn = StandIn.start();
        Activity result = Robolectric.buildActivity(PassResultActivity.class, resultIntent(1)).setup().get();
        StandIn.settle();
        // The first tap on 查看错题 must bring up the cost dialog rather than open the list.
        Taps.word(result, "查看错题");
        Dialog cost = ShadowDialog.getLatestDialog();
        assertEquals("查看错题", ((TextView) cost.findViewById(R.id.repeat_title_tv)).getText().toString());
        // Confirming pays for the look, and the list opens only after that request answers, hence
        // the wait for a started activity.
        cost.findViewById(R.id.repeat_unlock_btn).performClick();
        until(() -> shadowOf(result).peekNextStartedActivity() != null);
        String query = standIn.last("GET", "/v1/book/2002/questions/errors").query;
        // The first, paid look is sent with post_back=false; the second tap further down is sent
        // with post_back=true.
        assertTrue(query.contains("token=f3a9c2e1-2002-4c1d") && query.contains("post_back=false"));
        assertEquals("会员今日免费查看错题还剩1次", ShadowToast.getTextOfLatestToast());
        Intent errors = shadowOf(result).getNextStartedActivity();
        Activity error = Robolectric.buildActivity(ErrorActivity.class, errors).setup().get();
        RecyclerView list = error.findViewById(R.id.error_recycle);
        // The scored answer had 3 questions with 2 right, and the error list holds the single
        // wrong one.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("夏洛在网上织出的第一个词是什么？（正确答案：A 王牌猪）",
                ((TextView) Steps.row(list, 0, R.id.error_question_tiv)).getText().toString());

        // No cost dialog is confirmed here: the second tap opens the list directly.
        click(result, R.id.look_wrong);
        until(() -> shadowOf(result).peekNextStartedActivity() != null);
        assertTrue(standIn.last("GET", "/v1/book/2002/questions/errors").query.contains("post_back=true"));
    }

    @Test
    public void aRefusedLookAsksAgainAndASharedResultNeedsTheApp() throws Exception {
        // The "_" in the data path matches any segment, so the errors request for book 2002 gets
        // this -42001 refusal.
        standIn = Steps.start("GET/v1/book/_/questions/errors.json", "{\"code\":-42001,\"message\":\"阅芽不足\",\"data\":null}");
        Activity result = Robolectric.buildActivity(PassResultActivity.class, resultIntent(1)).setup().get();
        click(result, R.id.look_wrong);
        ShadowDialog.getLatestDialog().findViewById(R.id.repeat_unlock_btn).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("阅芽不足", ShadowToast.getTextOfLatestToast());
        // A refused look shows the server's message and starts no activity.
        assertNull(shadowOf(result).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        // Because the look was refused, tapping again shows the cost dialog again instead of
        // opening the list.
        click(result, R.id.look_wrong);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // The share stand-in has no WeChat to hand the card to: it fails, and nothing is reported.
        click(result, R.id.share_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.wechart_share).performClick();
        StandIn.settle();
        assertEquals("失败，请重新", ShadowToast.getTextOfLatestToast());
        // last returns null when no such request was recorded, which is how this checks that no
        // share was posted.
        assertNull(standIn.last("POST", "/v1/book/student/share"));
    }

    @Test
    public void theButtonRetriesAFailedPassAndMovesOnFromAPassedOne() throws Exception {
        standIn = StandIn.start();
        Activity failed = Robolectric.buildActivity(PassResultActivity.class, resultIntent(2)).setup().get();
        // Status 2 in the result JSON labels the pass as failed.
        assertEquals("闯关失败", ((TextView) failed.findViewById(R.id.pass_state_tv)).getText().toString());
        click(failed, R.id.repeat_btn);
        // The button starts the next screen and finishes this one; waiting on isFinishing keeps
        // the started Intent from being read too early.
        until(failed::isFinishing);
        // A failed pass retries the same pass, 2002.
        assertEquals(2002L, shadowOf(failed).getNextStartedActivity().getLongExtra("passId", 0));
        assertTrue(failed.isFinishing());

        Activity passed = Robolectric.buildActivity(PassResultActivity.class, resultIntent(1)).setup().get();
        click(passed, R.id.repeat_btn);
        until(passed::isFinishing);
        // A passed one instead asks check/through with passId=2003 and then opens pass 2003, not
        // 2002 again.
        assertEquals("passId=2003", standIn.last("GET", "/v1/book/check/through").query);
        assertEquals(2003L, shadowOf(passed).getNextStartedActivity().getLongExtra("passId", 0));
    }
}
