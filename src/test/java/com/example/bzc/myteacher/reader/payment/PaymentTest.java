/*
 * Drives the membership confirm screen, PaymentActivity and PayResultActivity against the
 * ApiStandIn. Tests check the order bodies posted to /v1/order, the preference keys written before
 * the WeChat hand-off, and the screens opened afterwards. The SDKs answer on their own threads, so
 * waitFor mixes real sleeps with settling the looper. weChatAnswers sends a PayResp through
 * MMessageActV2 from a context that reports WeChat's package, then replays the recorded Intent
 * into WXPayEntryActivity. paid() checks the result Intent that this entry screen starts.
 */
package com.example.bzc.myteacher.reader.payment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.member.MemberPayActivity;
import com.example.bzc.myteacher.reader.member.newmember.PassBreakingMemberActivity;
import com.example.bzc.myteacher.reader.pass.PassActivity;
import com.example.bzc.myteacher.reader.player.PlayerActivity;
import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.StandInCopy;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import apistandin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying with WeChat or Alipay and buying a gold key. The served SDKs run for real: no
 * wallet app is installed, so every payment ends unpaid, and a result screen opens only when a
 * test plays WeChat and answers paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /** What the pay screens show for the Alipay statuses other than 9000. */
    private static final List<String> UNPAID = Arrays.asList("购买失败", "取消支付", "网络连接出错", "重复请求",
            "支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态", "订单正在处理中");

    /**
     * Gives the refused-order test a folder whose answers it can rewrite between taps; JUnit
     * deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Replaced in the refused-order test, which stops the logged-in instance first.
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

    /** The confirm screen as the pass membership screen opens it, with its first plan. */
    private MemberPayActivity memberPay() {
        // The first plan's buy button starts MemberPayActivity, and that same Intent is used here
        // so the confirm screen gets the app's extras.
        PassBreakingMemberActivity pass = Robolectric.buildActivity(PassBreakingMemberActivity.class).setup().get();
        // Lets the plans load before tv_buy is clicked.
        StandIn.settle();
        pass.findViewById(R.id.tv_buy).performClick();
        Intent pay = shadowOf(pass).getNextStartedActivity();
        MemberPayActivity activity = Robolectric.buildActivity(MemberPayActivity.class, pay).setup().get();
        StandIn.settle();
        return activity;
    }

    private static String pref(String key) {
        return SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), key);
    }

    /** Waits for the SDK's own thread to end and its answer to reach the screen. */
    private static void waitFor(Runnable check) throws InterruptedException {
        // Up to 101 checks with 100 ms sleeps between them, about ten seconds; the last
        // AssertionError is rethrown so the failure shows what was expected.
        for (int i = 0; ; i++) {
            StandIn.settle();
            try {
                check.run();
                return;
            } catch (AssertionError e) {
                if (i == 100) {
                    throw e;
                }
            }
            // A real sleep, because the SDK threads do not run on the looper that settle drives.
            Thread.sleep(100);
        }
    }

    private static int intPref(String key) {
        return SharePreferenceUtil.getIntegerValue(SoftApplication.getInstance(), key);
    }

    /**
     * The test plays WeChat: its answer goes through the SDK's channel from WeChat's package to
     * the app's WXPayEntryActivity, with the token WeChat adds.
     */
    private static WXPayEntryActivity weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The answer is addressed to the app's package and WXPayEntryActivity so the channel
        // starts that screen.
        args.targetPkgName = SoftApplication.getInstance().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = new Bundle();
        // The PayResp is written into the bundle that the entry screen reads back.
        resp.toBundle(args.bundle);
        // Wraps the application so the message appears to come from WeChat's package.
        Context weChat = new ContextWrapper(SoftApplication.getInstance()) {
            @Override
            public String getPackageName() {
                return MMessageActV2.MM_ENTRY_PACKAGE_NAME;
            }
        };
        assertTrue(MMessageActV2.send(weChat, args));
        // Robolectric records the started Intent on the application instead of delivering it, so
        // it is taken from there.
        Intent answer = shadowOf(SoftApplication.getInstance()).getNextStartedActivity();
        // The token WeChat would add is put on the recorded Intent before the entry screen is
        // built from it.
        answer.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        // Both paid and cancelled answers leave the entry screen finishing right after it handles
        // them.
        assertTrue(entry.isFinishing());
        return entry;
    }

    /** The result screen that WeChat's paid answer opens. */
    private static Intent paid() {
        // ERR_OK is the paid answer; the result Intent is started by the entry screen, not by the
        // payment screen.
        Intent result = shadowOf(weChatAnswers(BaseResp.ErrCode.ERR_OK)).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("购买成功", result.getStringExtra("resultName"));
        return result;
    }

    @Test
    public void weChatsPaidAnswerOpensTheResultOfWhatWasBought() throws Exception {
        memberPay().findViewById(R.id.pay_btn).performClick();
        // wx_pay_goods is written before the WeChat request; 2 matches the product id of the
        // membership order.
        waitFor(() -> assertEquals("2", pref("wx_pay_goods")));
        Intent member = paid();
        // The same paid answer yields a different result for each purchase, depending on what was
        // stored beforehand.
        assertEquals(2, member.getIntExtra("productType", 0));
        assertEquals("会员购买成功", member.getStringExtra("resultContent"));

        Intent start = new Intent().putExtra("passId", 2002L).putExtra("bookId", 1201).putExtra("goodsType", -9999);
        Robolectric.buildActivity(PaymentActivity.class, start).setup().get().findViewById(R.id.pay_tv).performClick();
        // For a gold key, wx_pay_pass holds book id 1201, not pass 2002, and the result carries
        // that book.
        waitFor(() -> assertEquals(1201, intPref("wx_pay_pass")));
        Intent key = paid();
        assertEquals(-9999, key.getIntExtra("productType", 0));
        assertEquals("该关卡已成功解锁无限闯关", key.getStringExtra("resultContent"));
        assertEquals(1201, key.getIntExtra("bookId", 0));

        // Started as PayCourseActivity starts it.
        start = new Intent().putExtra("goodsType", 4).putExtra("courseId", 21).putExtra("price", 9.9).putExtra("goodsName", "课程");
        Robolectric.buildActivity(PaymentActivity.class, start).setup().get().findViewById(R.id.pay_tv).performClick();
        // A course purchase stores course 21 under wx_pay_course, which the result passes on.
        waitFor(() -> assertEquals(21, intPref("wx_pay_course")));
        Intent course = paid();
        assertEquals(4, course.getIntExtra("productType", 0));
        assertEquals("该课程已成功购买，可以进行观看", course.getStringExtra("resultContent"));
        assertEquals(21, course.getIntExtra("courseId", 0));
    }

    @Test
    public void weChatsCancelShowsTheAlipayWordingAndOpensNothing() {
        WXPayEntryActivity entry = weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        // A WeChat cancel shows the same wording as Alipay's cancel status.
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    @Test
    public void aMembershipOrderGoesToWeChatAndStaysUnpaid() throws Exception {
        MemberPayActivity pay = memberPay();
        assertEquals("闯关会员", ((TextView) pay.findViewById(R.id.member_name_tv)).getText().toString());
        pay.findViewById(R.id.pay_btn).performClick();
        StandIn.settle();
        // Reads the last order body: classifyId 11 and productId 2 come from the first plan, and
        // payType 2 is the WeChat route chosen by default.
        JSONObject order = JSON.parseObject(standIn.last("POST", "/v1/order").body);
        assertEquals(11, order.getIntValue("classifyId"));
        assertEquals(2, order.getIntValue("productId"));
        assertEquals(2, order.getIntValue("payType"));
        // Only the presence of clientIp is checked, not its value.
        assertTrue(order.containsKey("clientIp"));
        waitFor(() -> assertEquals("2", pref("wx_pay_goods")));
        // With no paid answer coming back, the confirm screen neither starts anything nor
        // finishes.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void alipayAnswersUnpaidAndTheScreenSaysSo() throws Exception {
        MemberPayActivity pay = memberPay();
        // Selecting the Alipay row before paying changes payType to 1.
        pay.findViewById(R.id.alibaba_pay_layout).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        StandIn.settle();
        assertEquals(1, JSON.parseObject(standIn.last("POST", "/v1/order").body).getIntValue("payType"));
        // Any non-9000 wording counts, since which status the SDK returns with no wallet app is
        // not fixed.
        waitFor(() -> assertTrue(UNPAID.contains(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aRefusedOrderShowsTheServersMessageAndAnEmptyOneIsAnError() throws Exception {
        // The default instance from setUp is stopped before a copy with a refused order answer
        // starts in the rule's folder.
        StandIn.stop(standIn);
        standIn = StandInCopy.start(folder.getRoot(), "POST/v1/order.json", "{\"code\":-60001,\"message\":\"商品已下架\"}");
        MemberPayActivity pay = memberPay();
        pay.findViewById(R.id.pay_btn).performClick();
        StandIn.settle();
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());

        // Rewrites the answer in the same folder while the instance keeps running, so the next tap
        // gets null data.
        StandInCopy.put(folder.getRoot(), "POST/v1/order.json", "{\"code\":0,\"message\":\"成功\",\"data\":null}");
        pay.findViewById(R.id.pay_btn).performClick();
        StandIn.settle();
        assertEquals("订单出错", ShadowToast.getTextOfLatestToast());
        // The goods preference stays empty, showing no WeChat request was prepared for a null
        // order.
        assertEquals("", pref("wx_pay_goods"));
    }

    @Test
    public void aGoldKeyOrderCarriesThePassAndEndsUnpaid() throws Exception {
        // Started as PassActivity starts it.
        Intent start = new Intent().putExtra("passId", 2002L).putExtra("bookId", 1201).putExtra("goodsType", -9999);
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, start).setup().get();
        StandIn.settle();
        assertEquals("购买金钥匙", ((TextView) payment.findViewById(R.id.title_tv)).getText().toString());
        // goodsType -9999 gives the gold key title and a price of 6.0.
        assertEquals("6.0", ((TextView) payment.findViewById(R.id.price_tv)).getText().toString());

        payment.findViewById(R.id.pay_tv).performClick();
        StandIn.settle();
        JSONObject order = JSON.parseObject(standIn.last("POST", "/v1/order").body);
        assertEquals(2002L, order.getLongValue("passId"));
        assertEquals(-9999, order.getIntValue("productId"));
        // A key order carries the pass id and leaves out courseId.
        assertFalse(order.containsKey("courseId"));
        // For the key order wx_pay_goods is "0", while wx_pay_pass keeps the book id.
        waitFor(() -> assertEquals("0", pref("wx_pay_goods")));
        assertEquals(1201, SharePreferenceUtil.getIntegerValue(SoftApplication.getInstance(), "wx_pay_pass"));

        // Lets the WeChat attempt settle before switching the same screen to Alipay.
        StandIn.settle();
        payment.findViewById(R.id.alibaba_pay_layout).performClick();
        payment.findViewById(R.id.pay_tv).performClick();
        waitFor(() -> assertTrue(UNPAID.contains(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(payment).getNextStartedActivity());
    }

    @Test
    public void theResultScreenShowsAPaidOrderAndLeadsBackToWhatWasBought() {
        // Opened as PaymentActivity opens it once Alipay answers 9000.
        Intent key = new Intent().putExtra("productType", -9999).putExtra("resultName", "购买成功")
                .putExtra("resultContent", "该关卡已成功解锁无限闯关").putExtra("bookId", 1201);
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, key).setup().get();
        assertEquals("该关卡已成功解锁无限闯关", ((TextView) result.findViewById(R.id.result_content_tv)).getText().toString());
        // On a key result, the back arrow reopens PassActivity for book 1201 and finishes this
        // screen.
        result.findViewById(R.id.back_arrow).performClick();
        Intent pass = shadowOf(result).getNextStartedActivity();
        assertEquals(PassActivity.class.getName(), pass.getComponent().getClassName());
        assertEquals(1201, pass.getIntExtra("bookId", 0));
        assertTrue(result.isFinishing());

        Intent course = new Intent().putExtra("productType", 4).putExtra("courseId", 21);
        Activity courseResult = Robolectric.buildActivity(PayResultActivity.class, course).setup().get();
        // On a course result, back press opens PlayerActivity for course 21 instead.
        courseResult.onBackPressed();
        Intent player = shadowOf(courseResult).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(21, player.getIntExtra("courseId", 0));
    }
}
