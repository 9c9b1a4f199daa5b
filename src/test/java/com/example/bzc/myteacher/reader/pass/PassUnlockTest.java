/*
 * Drives PassActivity's list of a book's passes and checks where a tap on a row's 闯关 button leads.
 * The possible outcomes are the quiz, an early unlock paid in 阅芽, a paid retry, the gold key
 * dialog and its payment screen, or a book's intro dialog. Tests pick the branch by starting
 * Steps.start with replaced JSON for chosen request paths. They then check the request bodies
 * recorded by the ApiStandIn and the Intent each screen starts. The helpers wait on the main
 * looper for the list to fill, a dialog type to show, or an activity to start, since every step
 * depends on an answer arriving asynchronously.
 */
package com.example.bzc.myteacher.reader.pass;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.payment.PaymentActivity;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.Taps;
import com.example.bzc.myteacher.reader.widget.FirstPassDialog;
import com.example.bzc.myteacher.reader.widget.KeyDialog;
import com.example.bzc.myteacher.reader.widget.RepeatPassDialog;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.example.bzc.myteacher.reader.pass.Steps.until;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PassUnlockTest {
    /**
     * Replaced partway through the used-up-tries test, which stops the first instance itself, so
     * tearDown only has to stop the last one.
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

    private static PassActivity openBook() {
        // bookId 1201 is the book whose passes the default data serves; wordsNum is passed as a
        // double extra.
        PassActivity pass = Robolectric.buildActivity(PassActivity.class,
                new Intent().putExtra("bookId", 1201).putExtra("wordsNum", 5.6)).setup().get();
        // Returns only once the adapter holds at least two rows, so the pass list request has
        // answered before any row is tapped.
        until(() -> ((RecyclerView) pass.findViewById(R.id.recycleview)).getAdapter().getItemCount() > 1);
        return pass;
    }

    private static void tapPass(PassActivity pass, int position) {
        // Steps.row scrolls the row in first so its view holder exists, then Taps.word taps the 闯关
        // text inside that row's pass_btn.
        Taps.word(Steps.row((RecyclerView) pass.findViewById(R.id.recycleview), position, R.id.pass_btn), "闯关");
    }

    private static void untilShown(Class<? extends Dialog> type) {
        // Checks the type as well as visibility, because an earlier dialog of another type, or a
        // dismissed one, may still be the latest.
        until(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
    }

    private static void untilStarted(PassActivity pass) {
        until(() -> shadowOf(pass).peekNextStartedActivity() != null);
    }

    /**
     * Always reads from the latest dialog, so it must be called while the dialog of interest is
     * the newest one.
     */
    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void unlocksALockedPassEarlyWithYueya() throws Exception {
        standIn = StandIn.start();
        PassActivity pass = openBook();
        // Row 2 is the locked pass in the default data; tapping it offers the early unlock for 2
        // 阅芽.
        tapPass(pass, 2);
        assertEquals("需要消耗 2 片阅芽", dialogText(R.id.repeat_content_tv));
        Taps.word(ShadowDialog.getLatestDialog(), "确定");
        untilStarted(pass);
        // No dialog stays over the quiz that opens.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // The skip for book 1201, pass 2003 must have been posted by the time the quiz opens.
        assertTrue(standIn.last("POST", "/v1/book/1201/2003/skip") != null);
        Intent detail = shadowOf(pass).getNextStartedActivity();
        assertEquals(PassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2003L, detail.getLongExtra("passId", 0));
    }

    @Test
    public void usedUpTriesCostYueyaAndNoTriesLeftNeedAGoldKeyOrPoints() throws Exception {
        // Every check/through answers -41024, and the test shows this brings up the 再次闯关
        // RepeatPassDialog.
        standIn = Steps.start("GET/v1/book/check/through.json", "{\"code\":-41024,\"message\":\"闯关次数不足\",\"data\":null}");
        PassActivity pass = openBook();
        tapPass(pass, 0);
        untilShown(RepeatPassDialog.class);
        assertEquals("再次闯关", dialogText(R.id.repeat_title_tv));
        ShadowDialog.getLatestDialog().findViewById(R.id.repeat_unlock_btn).performClick();
        untilStarted(pass);
        // The deduction body for this paid retry carries type 1.
        assertEquals(1, JSON.parseObject(standIn.last("PUT", "/v1/book/2001/deduction").body).getIntValue("type"));
        assertEquals(2001L, shadowOf(pass).getNextStartedActivity().getLongExtra("passId", 0));
        // Stopped here because the field is reassigned next, and tearDown only stops the last
        // instance.
        StandIn.stop(standIn);

        // No tries left: the key dialog; too little 阅芽 for points brings it back; a key is bought.
        standIn = Steps.start("GET/v1/book/check/through.json", "{\"code\":-41025,\"message\":\"需要金钥匙\",\"data\":null}",
                "PUT/v1/book/_/deduction.json", "{\"code\":-42001,\"message\":\"阅芽不足\",\"data\":null}");
        pass = openBook();
        tapPass(pass, 0);
        untilShown(KeyDialog.class);
        Dialog keyDialog = ShadowDialog.getLatestDialog();
        Taps.word(keyDialog, "使用阅芽");
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("阅芽不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pass).getNextStartedActivity());
        // After a refused deduction the key dialog stays open, so buying is still possible from
        // it.
        assertTrue(keyDialog.isShowing());
        Taps.word(keyDialog, "购买");
        // Buying starts PaymentActivity with goodsType -9999 and pass 2001; PaymentTest starts
        // that screen with the same extras.
        Intent pay = shadowOf(pass).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(-9999, pay.getIntExtra("goodsType", 0));
        assertEquals(2001L, pay.getLongExtra("passId", 0));
    }

    @Test
    public void aBooksFirstQuizShowsTheIntroFirstAndARefusedUnlockShowsTheMessage() throws Exception {
        // Replaces the pass list with a book whose first pass has readExplain and unlock true, and
        // makes every skip answer -40001.
        standIn = Steps.start("GET/v1/book/_/pass.json", "{\"code\":0,\"message\":\"成功\",\"data\":{\"book\":{\"bookId\":1203,\"bookName\":\"草房子\",\"words\":12.5},"
                        + "\"pass\":[{\"id\":2101,\"passName\":\"第一关\",\"readExplain\":\"1-20\",\"unlock\":true},{\"id\":2102,\"passName\":\"第二关\"}]}}",
                "POST/v1/book/_/_/skip.json", "{\"code\":-40001,\"message\":\"关卡不存在\",\"data\":null}");
        PassActivity pass = openBook();
        tapPass(pass, 0);
        // The first tap on this book's first pass shows FirstPassDialog instead of opening the
        // quiz.
        untilShown(FirstPassDialog.class);
        assertNull(shadowOf(pass).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.unlock_btn).performClick();
        // unlock_btn closes the intro dialog at once; only a second tap on the same row opens the
        // quiz.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        StandIn.settle();
        tapPass(pass, 0);
        untilStarted(pass);
        assertEquals(2101L, shadowOf(pass).getNextStartedActivity().getLongExtra("passId", 0));

        // Row 1, pass 2102, has no unlock flag; its dialog's unlock button posts the skip, which
        // is refused here.
        tapPass(pass, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.repeat_unlock_btn).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("关卡不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pass).getNextStartedActivity());
    }

    @Test
    public void showsThePassesOwnAttempts() throws Exception {
        standIn = StandIn.start();
        PassActivity pass = openBook();
        // look_record starts the screen listing this pass's own attempts.
        Steps.row((RecyclerView) pass.findViewById(R.id.recycleview), 0, R.id.look_record).performClick();
        Intent records = shadowOf(pass).getNextStartedActivity();
        SinglePassRecordActivity record = Robolectric.buildActivity(SinglePassRecordActivity.class, records).setup().get();
        RecyclerView list = record.findViewById(R.id.record_recycler);
        // The default data returns two attempts, fetched from class 10001's pass list and filtered
        // by bookId.
        until(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(standIn.last("GET", "/v1/class/10001/pass").query.contains("bookId=1201"));
        assertEquals("正确率：86.7%", ((TextView) Steps.row(list, 0, R.id.accuracy_tv)).getText().toString());
    }
}
