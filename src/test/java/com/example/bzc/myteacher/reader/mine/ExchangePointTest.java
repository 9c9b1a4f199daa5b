/*
 * Drives ExchangePointActivity through its two ways of redeeming an order number: the
 * reading-ranking exchange, which asks for a grade in a dialog, and the manual exchange below it.
 * Each test starts an ApiStandIn logged in and stops it afterwards. A test types into the edit
 * fields, taps by label or id, and calls StandIn.settle so queued work runs. It then reads the
 * request back with standIn.last to check its JSON body, and reads the latest toast or dialog.
 * Tests that need a different reply stop the shared instance and start one from StandInCopy, with
 * a single reply file written into the temporary folder.
 */
package com.example.bzc.myteacher.reader.mine;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.Taps;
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

import static com.example.bzc.myteacher.reader.mine.MineListsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Redeem a bookstore order. */
@RunWith(RobolectricTestRunner.class)
public class ExchangePointTest {
    /**
     * Holds the reply files that StandInCopy.start writes. JUnit creates a fresh folder before
     * each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Some tests reassign this field, so tearDown stops whichever instance is current, not
     * necessarily the one setUp made.
     */
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.startLoggedIn();
    }

    @After
    public void tearDown() {
        StandIn.stop(standIn);
    }

    /**
     * Settles after setup so that work queued while the activity starts has run before a test
     * types or taps.
     */
    private ExchangePointActivity open() {
        ExchangePointActivity exchange = Robolectric.buildActivity(ExchangePointActivity.class).setup().get();
        StandIn.settle();
        return exchange;
    }

    @Test
    public void redeemsAnOrderForTheReadingRankingAndByHand() {
        ExchangePointActivity exchange = open();
        ((EditText) exchange.findViewById(R.id.order_num_edit)).setText(" 4200012345 ");
        Taps.word(exchange, "兑换共读打榜");
        // The grade picker is the most recent dialog once the ranking button has been tapped.
        Dialog grades = ShadowDialog.getLatestDialog();
        Taps.word(grades, "四年级");
        Taps.word(grades, "确定");
        StandIn.settle();
        // standIn.last returns the most recent recorded request for that method and path; its body
        // is parsed so each field can be checked.
        JSONObject body = JSON.parseObject(standIn.last("POST", "/v1/ranking_read_together/ranks_read_together_student").body);
        // The typed text has a space at each end and order_no arrives without them, so the screen
        // trims the input before sending.
        assertEquals("4200012345", body.getString("order_no"));
        // Picking "四年级" is sent as gradeId 4.
        assertEquals(4, body.getIntValue("gradeId"));
        // The test types nothing that gives ranksReadTogetherId 7 or studentId 10001, so these
        // come from the ranking list and the logged-in session.
        assertEquals(7, body.getIntValue("ranksReadTogetherId"));
        assertEquals(10001, body.getIntValue("studentId"));
        assertEquals("兑换成功，开始打榜", ShadowToast.getTextOfLatestToast());

        // Settles again so the first redemption has finished before the manual form is used.
        StandIn.settle();
        ((EditText) exchange.findViewById(R.id.other_order_num_edit)).setText("4200054321");
        Taps.word(exchange, "手动兑换");
        StandIn.settle();
        assertEquals("4200054321", JSON.parseObject(standIn.last("POST", "/v1/user/book/exchange").body).getString("orderNo"));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // Unlike the ranking redemption, a successful manual exchange closes the screen.
        assertTrue(exchange.isFinishing());
    }

    @Test
    public void aBlankOrderNumberIsRefusedAndTheGuideOpens() {
        ExchangePointActivity exchange = open();
        ((EditText) exchange.findViewById(R.id.other_order_num_edit)).setText("   ");
        // The button is clicked by id here, bypassing the label lookup used above.
        exchange.findViewById(R.id.other_exchange_btn).performClick();
        StandIn.settle();
        assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());
        // A number made only of spaces counts as blank: the toast appears and no exchange request
        // is recorded, so last returns null.
        assertNull(standIn.last("POST", "/v1/user/book/exchange"));

        // ll_get_order starts ExchangeGuideActivity. Robolectric only records the Intent, so the
        // test builds the guide activity from it by hand.
        exchange.findViewById(R.id.ll_get_order).performClick();
        Intent guide = shadowOf(exchange).getNextStartedActivity();
        assertEquals(ExchangeGuideActivity.class.getName(), guide.getComponent().getClassName());
        ExchangeGuideActivity guideActivity = Robolectric.buildActivity(ExchangeGuideActivity.class, guide).setup().get();
        assertTrue(text(guideActivity, R.id.tv_one).contains("【阅伴书店】"));
    }

    @Test
    public void aGroupOrderOffersToCallCustomerService() throws Exception {
        // The logged-in instance from setUp is stopped before the test replaces it with one whose
        // exchange reply carries code -70001.
        StandIn.stop(standIn);
        standIn = StandInCopy.start(folder.getRoot(), "POST/v1/user/book/exchange.json",
                "{\"code\":-70001,\"message\":\"团购订单\"}");
        ExchangePointActivity exchange = open();
        ((EditText) exchange.findViewById(R.id.other_order_num_edit)).setText("4200099999");
        exchange.findViewById(R.id.other_exchange_btn).performClick();
        StandIn.settle();
        // That code produces a dialog instead of a toast. The dialog's positive button offers a
        // phone call, and the screen stays open.
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(call.isShowing());
        assertEquals("拨打电话", ((android.widget.TextView) call.findViewById(R.id.custom_positive)).getText().toString());
        assertFalse(exchange.isFinishing());
    }

    @Test
    public void withoutARankingUnderWayTheReadingExchangeSaysSoAndSendsNothing() throws Exception {
        StandIn.stop(standIn);
        standIn = StandInCopy.start(folder.getRoot(), "GET/v1/ranking_read_together/ranks_read_together.json",
                "{\"code\":0,\"message\":\"成功\",\"data\":[]}");
        // Logs in against the new instance before the activity is opened.
        StandIn.logIn();
        ExchangePointActivity exchange = open();
        ((EditText) exchange.findViewById(R.id.order_num_edit)).setText("4200012345");
        Taps.word(exchange, "兑换共读打榜");
        Dialog grades = ShadowDialog.getLatestDialog();
        Taps.word(grades, "四年级");
        Taps.word(grades, "确定");
        StandIn.settle();
        assertEquals("暂无进行中的共读榜单", ShadowToast.getTextOfLatestToast());
        // An empty data array in the ranking list means nothing is under way. The grade dialog
        // still completes, but no student request is recorded.
        assertNull(standIn.last("POST", "/v1/ranking_read_together/ranks_read_together_student"));
    }
}
