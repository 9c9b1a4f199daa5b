/*
 * Handles the WeChat SDK's callback for a payment. Both the launch intent and any later intent go
 * to IWXAPI.handleIntent, which calls onResp with the result. onResp reads the stored purchase
 * kind and ids, picks the result screen's extras or a toast, and finishes in every case.
 */
package com.example.bzc.myteacher.reader.wxapi;

import android.content.Intent;
import android.widget.Toast;

import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.payment.PayResultActivity;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives WeChat's answer to a payment sent by MemberPayActivity or PaymentActivity; their wxPay
 * saved what was being paid for (wx_pay_goods, wx_pay_pass, wx_pay_course) before sending. It
 * shows no screen of its own.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void init() {
        // Created in init, before the first handleIntent; onNewIntent reuses this same instance.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current, so later reads see the new result intent rather
        // than the launch one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat aren't handled; only payment responses matter here.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * A paid answer opens the result screen with the extras the Alipay success branch of the same
     * purchase gives; otherwise a toast in the Alipay branches' wording.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String goods = SharePreferenceUtil.getStringValue(this, "wx_pay_goods");
            Intent intent = new Intent(this, PayResultActivity.class);
            intent.putExtra("resultName", "购买成功");
            // goods is compared as a string: "2" is a membership, "0" a pass, and any other value
            // a course.
            if ("2".equals(goods)) {
                // MemberPayActivity gives its productId (2, 3 or 5), which isn't saved; the result
                // screen treats them all alike.
                intent.putExtra("productType", 2);
                intent.putExtra("resultContent", "会员购买成功");
            } else if ("0".equals(goods)) {
                intent.putExtra("productType", -9999);
                intent.putExtra("resultContent", "该关卡已成功解锁无限闯关");
                // The pass's book id is read back from wx_pay_pass.
                intent.putExtra("bookId", SharePreferenceUtil.getIntegerValue(this, "wx_pay_pass"));
            } else {
                intent.putExtra("productType", 4);
                intent.putExtra("resultContent", "该课程已成功购买，可以进行观看");
                // The course id is read back from wx_pay_course.
                intent.putExtra("courseId", SharePreferenceUtil.getIntegerValue(this, "wx_pay_course"));
            }
            startActivity(intent);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            // Uses the application context so the toast outlives this activity, which finishes
            // right after.
            Toast.makeText(SoftApplication.getInstance(), "取消支付", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(SoftApplication.getInstance(), "购买失败", Toast.LENGTH_SHORT).show();
        }
        // Finishes on every outcome, so this activity never stays in the back stack after the
        // answer.
        finish();
    }
}
