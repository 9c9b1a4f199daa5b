/*
 * Places an order for either a key (goodsType -9999) or a course (goodsType 4) and drives the
 * chosen payment SDK. afterInitView sets up the screen from the intent and, for the key, fetches
 * its price. Tapping pay runs order(), which posts the ids and pay mode on a worker thread; back
 * on the UI thread, it passes the server's data to aliPay or wxPay. The Alipay result comes back
 * through mHandler, which on success opens PayResultActivity with the product type and the
 * matching id. Fields set here are later read from those background threads and callbacks.
 */
package com.example.bzc.myteacher.reader.payment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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

public class PaymentActivity extends BaseActivity {


    @BindView(R.id.pay_mod_layout)
    PayModeLayout payModeLayout;
    @BindView(R.id.good_name_tv)
    TextView goodNameTv;
    @BindView(R.id.iv_gold_key)
    ImageView ivGoldKey;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.up_price_tv)
    TextView upPriceTv;

    /**
     * Overwritten from the pay-mode widget at each order, before the request, so the response
     * branch uses the same mode that was sent.
     */
    private int payType = 2;   //支付类型，1支付宝，2微信
    /**
     * Sent to the server as productId and forwarded as productType. PayCourseActivity sends 4, and
     * callers that omit the extra get -9999.
     */
    private int goodsType = -9999;
    private long passId = 0;
    private int courseId = 0;
    private int bookId;
    /**
     * Display value only, since order() never sends it. Course purchases replace it with the
     * "price" extra, and key purchases with the fetched price.
     */
    private double price = 0.01;

    /**
     * Tags Alipay results posted from the payment thread; handleMessage does not check it, as
     * nothing else is sent to the handler.
     */
    private static final int SDK_PAY_FLAG = 100;

    @Override
    public void init() {
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        clickBack();

        goodsType = getIntent().getIntExtra("goodsType", -9999);
        passId = getIntent().getLongExtra("passId", 0);
        bookId = getIntent().getIntExtra("bookId", 0);

        if (goodsType == -9999) {
            goodNameTv.setText("金钥匙");
            setTitle("购买金钥匙");
            // Asynchronous: the labels set below first show the 0.01 default until the response
            // replaces it.
            getKeyPrice();

            ivGoldKey.setVisibility(View.VISIBLE);
        } else if (goodsType == 4) {
            courseId = getIntent().getIntExtra("courseId", 0);
            price = getIntent().getDoubleExtra("price", 0.1);
            String goodsName = getIntent().getStringExtra("goodsName");

            goodNameTv.setText(goodsName);
            ivGoldKey.setVisibility(View.GONE);
            setTitle("购买课程");
        }
        // Runs for both branches; for any other goodsType the name stays unset and the default
        // price shows.
        priceTv.setText("¥" + price);
        upPriceTv.setText("¥" + price);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @OnClick(R.id.pay_tv)
    public void onClick() {
        order();
    }

    /**
     * 下单
     */
    private void order() {

        payType = payModeLayout.getPayMode();
        Map<String, Object> params = new HashMap<>();
        // Zero means not set, so an id is sent only when present. A course order carries courseId,
        // and a key order carries passId only if the caller gave one.
        if (passId != 0) {
            params.put("passId", passId);
        }
        if (courseId != 0) {
            params.put("courseId", courseId);
        }
        params.put("clientIp", Util.getHostIP());
        params.put("payType", payType);

        params.put("productId", goodsType);

        // Built on the UI thread and captured as final, so the worker thread only runs it.
        final HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_ORDER)
                .setParams(params)
                .build();

        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("订单---" + result);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Parsed on the UI thread; a response without "code" throws when
                                // it is unboxed to int.
                                JSONObject json = JSON.parseObject(result);
                                int code = json.getInteger("code");
                                if (code == 0) {
                                    JSONObject data = json.getJSONObject("data");
                                    if (data == null) {
                                        Toast.makeText(PaymentActivity.this, "订单出错", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // Pay mode 1 needs only the signed "param" string for Alipay.
                                    // Any other mode hands the whole data object to wxPay, which
                                    // reads its fields.
                                    if (payType == 1) {
                                        aliPay(data.getString("param"));
                                    } else {
                                        wxPay(json.getJSONObject("data").toJSONString());
                                    }
                                } else {
                                    Toast.makeText(PaymentActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailed(String error) {

                    }
                });
            }
        });
    }

    private void wxPay(final String info) {

        // The API is created and registered on the UI thread, while the request itself is sent
        // from the thread below.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq req = new PayReq();

                try {

                    // Records in shared preferences which kind of purchase this is and its id
                    // before sending, since this method never sees the payment's result.
                    if (goodsType == -9999) {
                        //0表示购买关卡，1表示购买课程
                        SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "wx_pay_goods", "0");
                        SharePreferenceUtil.setIntegerValue(SoftApplication.getInstance(), "wx_pay_pass", bookId);
                    } else {
                        SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "wx_pay_goods", "1");
                        SharePreferenceUtil.setIntegerValue(SoftApplication.getInstance(), "wx_pay_course", courseId);
                    }

                    // Each field of the request is copied from the server's data by its lowercase
                    // key. A parse error lands in the catch block, and no request is sent.
                    JSONObject json = JSON.parseObject(info);

                    req.appId = json.getString("appid");
                    req.partnerId = json.getString("partnerid");
                    req.prepayId = json.getString("prepayid");
                    req.packageValue = json.getString("package");
                    req.nonceStr = json.getString("noncestr");
                    req.timeStamp = json.getString("timestamp");
                    req.sign = json.getString("sign");

                    msgApi.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void aliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the user finishes in the Alipay screens, so it runs on its
                // own thread; passing true asks the SDK to show its loading indicator.
                PayTask alipay = new PayTask(PaymentActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The handler belongs to the main thread, so handleMessage runs there and can
                // start activities and show toasts.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A Handler built without an explicit looper binds to the creating thread's looper, here the
     * main thread during activity construction.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            Map<String, String> resultMap = (HashMap<String, String>) msg.obj;
            // Statuses are compared as strings; TextUtils.equals also accepts a null status, which
            // falls through to the final else.
            String resultStatus = resultMap.get("resultStatus");

            if (TextUtils.equals(resultStatus, "9000")) {
                // 判断resultStatus 为9000则代表支付成功
                Intent intent = new Intent(PaymentActivity.this, PayResultActivity.class);
                // Only the success branch leaves this screen, and these extras tell
                // PayResultActivity which follow-up screen to open.
                intent.putExtra("productType", goodsType);
                intent.putExtra("resultName", "购买成功");
                // A goods type other than -9999 or 4 gets no message and no id.
                if (goodsType == -9999) {
                    intent.putExtra("resultContent", "该关卡已成功解锁无限闯关");
                    intent.putExtra("bookId", bookId);
                } else if (goodsType == 4) {
                    intent.putExtra("resultContent", "该课程已成功购买，可以进行观看");
                    intent.putExtra("courseId", courseId);
                }

                startActivity(intent);
                finish();
            } else if (TextUtils.equals(resultStatus, "4000")) {
                // 判断resultStatus 为非"9000"则代表可能支付失败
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
                // Unlisted statuses count as failure. None of the non-success branches leave the
                // screen, so the user can tap pay again.
                Toast.makeText(SoftApplication.getInstance(), "购买失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void getKeyPrice() {
        final HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_KEY_PRICE)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {

                        System.out.println("金钥匙价格---" + result);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject json = JSONObject.parseObject(result);
                                int code = json.getInteger("code");
                                if (code == 0) {
                                    // The key price is read as an integer: for example, data 6
                                    // makes price 6.0, and the labels show "6.0".
                                    int price2 = json.getInteger("data");
                                    price = price2;
                                    // A zero price leaves the labels on the 0.01 default, while
                                    // the price field itself becomes 0.
                                    if (price != 0) {
                                        priceTv.setText("" + price);
                                        upPriceTv.setText("" + price);
                                    }
                                } else {
                                    Toast.makeText(PaymentActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailed(String error) {

                    }
                });
            }
        });
    }
}
