/*
 * Shows the chosen membership plan's name, struck-through original price, sale price and time
 * rule, then places an order with the server and hands the returned payment data to either the
 * Alipay or the WeChat SDK. The plan and the product id arrive as intent extras from the previous
 * screen and are read once in afterInitView. order() later reads the pay mode from the
 * PayModeLayout and sends it with them. The order request runs on a ThreadUtil worker and its
 * reply is parsed on the UI thread. The Alipay call runs on its own thread, and its result comes
 * back through mHandler, which opens the result screen on success.
 */
package com.example.bzc.myteacher.reader.member;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.MemberClassifyVo;
import com.example.bzc.myteacher.reader.payment.PayResultActivity;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.util.Util;
import com.example.bzc.myteacher.reader.view.PayModeLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付--确认支付
 */
public class MemberPayActivity extends BaseActivity {

    /**
     * Tag set on the message that carries the Alipay result map to mHandler.
     */
    private static final int SDK_PAY_FLAG = 100;
    @BindView(R.id.member_name_tv)
    TextView memberNameTv;
    @BindView(R.id.original_price_tv)
    TextView originalPriceTv;
    @BindView(R.id.sale_price_tv)
    TextView salePriceTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.pay_mod_ayout)
    PayModeLayout payModeLayout;
    /**
     * Plan passed in the "memberInfo" extra; it supplies the prices shown and the classifyId sent
     * with the order. If the extra is absent, the price and time views stay unfilled.
     */
    private MemberClassifyVo memberInfo;

    /**
     * Pay mode read from payModeLayout when the order is placed: 1 takes the Alipay path and any
     * other value takes the WeChat path. The initial 2 is overwritten before it is used.
     */
    private int payType = 2;
    /**
     * Product id sent with the order and passed on to the result screen. MemberRenewActivity sends
     * 2 for the normal tier and 3 for the super tier, and 2 is also the fallback when the extra is
     * missing.
     */
    private int productId = 2;

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void init() {
        setContentView(R.layout.activity_member_pay);
        // Binding must follow setContentView so the annotated views exist when afterInitView fills
        // them.
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("确认支付");
        clickBack();

        initPayMemberInfo();
    }

    private void initPayMemberInfo() {
        memberInfo = (MemberClassifyVo) getIntent().getSerializableExtra("memberInfo");

        memberNameTv.setText(getIntent().getStringExtra("memberName"));

        productId = getIntent().getIntExtra("productId", 2);

        if (memberInfo != null) {
            originalPriceTv.setText("¥ " + memberInfo.getOriginalPrice());
            // The strike-through marks the original price as replaced by the sale price. setFlags
            // replaces the paint's existing flags rather than adding to them.
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            salePriceTv.setText("¥ " + memberInfo.getSalePrice());
            timeTv.setText(memberInfo.getTimeRule());
        }
    }

    /**
     * Wired by MemberPayActivity_ViewBinding through ButterKnife's debouncing click listener.
     */
    @OnClick(R.id.pay_btn)
    public void onClick(View view) {

        order();

    }

    /**
     * Builds the order parameters and posts them to URL_ORDER off the main thread, then routes the
     * reply to one of the two payment paths.
     */
    private void order() {

        // Read at click time, so the mode selected last in the layout decides both the payType
        // parameter and the branch taken on the reply.
        payType = payModeLayout.getPayMode();

        Map<String, Object> params = new HashMap<>();
        params.put("classifyId", memberInfo.getClassifyId());
        params.put("clientIp", Util.getHostIP());
        params.put("payType", payType);
        params.put("productId", productId);

        HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_ORDER).setParams(params).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {

                        System.out.println("订单---" + result);

                        // Parsing and every UI step are posted back to the main thread, because
                        // the reply may show a toast or start a payment.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                JSONObject object = JSON.parseObject(result);
                                // Only code 0 proceeds to payment; any other code shows the
                                // server's message text instead.
                                if (object.getInteger("code").intValue() == 0){

                                   JSONObject data =  object.getJSONObject("data");
                                   // A success code without a data object cannot be paid, so it is
                                   // reported as an order error.
                                   if (data == null){
                                       Toast.makeText(MemberPayActivity.this, "订单出错", Toast.LENGTH_SHORT).show();
                                       return;
                                   }
                                   // With payType 1, only the "param" string inside data goes to
                                   // Alipay; every other value hands the whole data object, as
                                   // JSON text, to wxPay.
                                   if (payType == 1){

                                       aliPay(data.getString("param"));
                                   }else
                                   {
                                       wxPay(object.getJSONObject("data").toJSONString());
                                   }

                                }else
                                {
                                    Toast.makeText(MemberPayActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                                }

                            }
                        });

                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
            }
        });

    }

    /**
     * Registers the WeChat API, then builds a PayReq from the order JSON and sends it from a new
     * thread. This method receives no payment result.
     */
    private void wxPay(final String info) {

        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

        msgApi.registerApp("YOUR_WX_APP_ID");

        Runnable paythread = new Runnable() {
            @Override
            public void run() {

                PayReq req = new PayReq();
                try {

                    SharePreferenceUtil.setStringValue(SoftApplication.getInstance(),"wx_pay_goods","2");

                    // Keys are read from the lowercase field names of the order reply and copied
                    // onto PayReq's fields; a missing key leaves that field null. A parse error
                    // lands in the catch below, and then no request is sent.
                    JSONObject order = JSON.parseObject(info);

                    req.appId = order.getString("appid");
                    req.partnerId = order.getString("partnerid");
                    req.prepayId = order.getString("prepayid");
                    req.packageValue = order.getString("package");
                    req.nonceStr = order.getString("noncestr");
                    req.timeStamp = order.getString("timestamp");
                    req.sign = order.getString("sign");

                    msgApi.sendReq(req);


                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        };
        Thread thread = new Thread(paythread);
        thread.start();

    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
     * is posted to mHandler to be handled on the main thread.
     */
    private void aliPay(final String orderInfo) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                PayTask alipay = new PayTask(MemberPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // mHandler was created with the no-argument Handler constructor during activity
                // construction on the main thread, so handleMessage runs there.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Maps the Alipay resultStatus to the next step. "9000" is the only value that opens
     * PayResultActivity and closes this screen; each other listed code gets its own toast, and any
     * unlisted code falls back to the purchase-failed toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            String resultInfo = ((HashMap<String, String>)msg.obj).get("resultStatus");

            // A missing resultStatus gives null, which TextUtils.equals matches to none of the
            // codes, so it ends in the generic failure toast.
            String resultStatus = resultInfo;

            if (TextUtils.equals(resultStatus, "9000")) {

                Intent paySucceedIntent = new Intent(MemberPayActivity.this, PayResultActivity.class);
                // productType carries the same productId that was sent with the order.
                paySucceedIntent.putExtra("productType",productId);
                paySucceedIntent.putExtra("resultName","购买成功");
                paySucceedIntent.putExtra("resultContent","会员购买成功");

                startActivity(paySucceedIntent);

                // Closing the pay screen means Back from the result screen does not return here.
                finish();

            } else {
                if (TextUtils.equals(resultStatus, "4000")) {

                    Toast.makeText(SoftApplication.getInstance(), "购买失败", Toast.LENGTH_SHORT).show();

                } else if (TextUtils.equals(resultStatus, "6001")) {

                    Toast.makeText(SoftApplication.getInstance(), "取消支付", Toast.LENGTH_SHORT).show();

                } else if (TextUtils.equals(resultStatus, "6002")) {

                    Toast.makeText(SoftApplication.getInstance(), "网络连接出错", Toast.LENGTH_SHORT).show();

                } else if (TextUtils.equals(resultStatus, "5000")) {

                    Toast.makeText(SoftApplication.getInstance(), "重复请求", Toast.LENGTH_SHORT).show();

                } else if (TextUtils.equals(resultStatus, "6004")) {

                    Toast.makeText(SoftApplication.getInstance(), "支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态", Toast.LENGTH_SHORT).show();

                } else if (TextUtils.equals(resultStatus, "8000")) {

                    Toast.makeText(SoftApplication.getInstance(), "订单正在处理中", Toast.LENGTH_SHORT).show();

                } else {

                    Toast.makeText(SoftApplication.getInstance(), "购买失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

}
