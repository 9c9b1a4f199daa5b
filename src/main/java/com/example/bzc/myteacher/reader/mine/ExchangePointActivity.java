/*
 * Lets a student redeem a book order in two ways. Entering an order number and pressing
 * exchange_btn opens a grade picker; the chosen grade, the order, the student id and the
 * in-progress reading rank are then posted to the ranking endpoint. other_exchange_btn instead
 * posts only the order number to the exchange endpoint, which may answer with a notice offering a
 * phone call. On start the screen reads the stored user, starts the rank query, builds both
 * dialogs and fills the tinted notice texts. Every network call runs through ThreadUtil and hands
 * its result back with runOnUiThread before touching fields or views.
 */
package com.example.bzc.myteacher.reader.mine;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.ToghterRanksEntity;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.util.Util;
import com.example.bzc.myteacher.reader.widget.CustomDialog;
import com.example.bzc.myteacher.reader.widget.QueryClassDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangePointActivity extends BaseActivity {

    @BindView(R.id.order_num_edit)
    EditText orderNumEdit;
    @BindView(R.id.other_order_num_edit)
    EditText otherOrderNumEdit;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.exchange_btn)
    Button exchangeBtn;

    @BindView(R.id.tv_thear)
    TextView tvThear;

    private QueryClassDialog queryClassDialog;
    /**
     * gradeId and studentId hold -1 until afterInitView copies them from the stored user.
     */
    private int gradeId = -1;
    private int studentId = -1;

    //当前进行中的共读榜单
    private ToghterRanksEntity currentRank;

    private String gradeName = "一年纪";

    @Override
    public void init() {
        setContentView(R.layout.activity_exchange_point);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        // Requires a stored user_info JSON entry. parseInt throws if its userId is not a plain
        // integer string, so the screen cannot start without a numeric user id.
        String userInfoJson = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info");
        UserInfo userInfo = JSON.parseObject(userInfoJson, UserInfo.class);
        gradeName = userInfo.getGradeValue();
        gradeId = userInfo.getGradeId();
        studentId = Integer.parseInt(userInfo.getUserId());

        //查询共读榜单
        querytogetherRanks();
        // The rank query started just above finishes asynchronously, so the dialogs are built
        // while currentRank may still be null; publicExchange checks for that.
        initCustomDialog();
        initQueryGradeDialog();
        initView();
    }

    /**
     * 年级选择对话框
     */
    private void initQueryGradeDialog() {
        // The grade passed to the positive listener, not the stored gradeId field, is what
        // publicExchange sends.
        queryClassDialog = new QueryClassDialog.Builder(ExchangePointActivity.this)
                .setPositiveListener(new QueryClassDialog.onPositiveListener() {
                    @Override
                    public void onPositiveClick(int grade) {
                        publicExchange(grade);
                    }
                }).build();

        // Preselects the student's own grade, so this must run after afterInitView has read
        // gradeId.
        queryClassDialog.setCurrentGradeId(gradeId);
    }

    private void initView() {
        SpannableString oneOne = new SpannableString("订单有且只有一次兑换机会，订单兑换后不可更改");
        SpannableString oneTwo = new SpannableString("或返还");

        // Tint ranges are counted in characters. The 22-character first part is tinted from 18 to
        // 22, its last four characters, and the 3-character second part from 1 to 3, so its first
        // character stays plain.
        oneOne.setSpan(new ForegroundColorSpan(Color.parseColor("#F5A623")), oneOne.length() - 4, oneOne.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        oneTwo.setSpan(new ForegroundColorSpan(Color.parseColor("#F5A623")), oneTwo.length() - 2, oneTwo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvOne.setText(TextUtils.concat(oneOne, oneTwo));

        SpannableString twoOne = new SpannableString("请确保订单为阅伴书店购买");
        SpannableString twoTwo = new SpannableString("图书的");
        SpannableString twoThree = new SpannableString("订单，其他店铺");
        SpannableString twoFour = new SpannableString("订单无效");
        // The 12-character first part is tinted only from 6 to 8, two characters in its middle.
        // The next two parts are tinted on their first two characters, and the last part is tinted
        // in full.
        twoOne.setSpan(new ForegroundColorSpan(Color.parseColor("#F5A623")), twoOne.length() - 6, twoOne.length() - 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        twoTwo.setSpan(new ForegroundColorSpan(Color.parseColor("#F5A623")), 0, twoTwo.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        twoThree.setSpan(new ForegroundColorSpan(Color.parseColor("#F5A623")), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        twoFour.setSpan(new ForegroundColorSpan(Color.parseColor("#F5A623")), 0, twoFour.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTwo.setText(TextUtils.concat(twoOne, twoTwo, twoThree, twoFour));


        SpannableString thearFrist=new SpannableString("如果您是团购订单或多人合并订单，请勿自动兑换");
        SpannableString thearTwo=new SpannableString("，需联系客服为您分发订单，阅伴客服电话：13000000000");
        // The first part's last four characters are tinted, and so are the second part's last 11
        // characters, exactly the digits after the colon.
        thearFrist.setSpan(new ForegroundColorSpan(Color.parseColor("#F5A623")),thearFrist.length()-4,thearFrist.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        thearTwo.setSpan(new ForegroundColorSpan(Color.parseColor("#F5A623")),thearTwo.length()-11,thearTwo.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvThear.setText(TextUtils.concat(thearFrist,thearTwo));
    }

    /**
     * Notice shown when the exchange endpoint answers -70001. Its positive button dismisses it and
     * dials the support number; its negative button only dismisses it.
     */
    CustomDialog customDialog;

    private void initCustomDialog() {
        customDialog = new CustomDialog.Builder(ExchangePointActivity.this)
                .setTitle("温馨提示")
                .setContent("您的订单可能属于团购订单\n需要电话联系我们帮您兑换")
                .setPositiveStr("拨打电话")
                .setNegativeStr("取消")
                .setPositiveListener(new CustomDialog.onPositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        customDialog.dismiss();
                        Util.takePhone("13000000000");
                    }
                })
                .setNegativeListener(new CustomDialog.onNegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        customDialog.dismiss();
                    }
                })
                .build();
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.exchange_btn, R.id.other_exchange_btn, R.id.ll_get_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                //兑换历史
                startActivity(new Intent(ExchangePointActivity.this, ExchangeRecordActivity.class));
                break;
            // The order number is only checked for emptiness here. publicExchange reads the field
            // again when a grade is confirmed, so edits made while the picker is open are what get
            // sent.
            case R.id.exchange_btn:
                if (TextUtils.isEmpty(orderNumEdit.getText().toString().trim())) {
                    Toast.makeText(ExchangePointActivity.this, "请输入订单号", Toast.LENGTH_SHORT).show();
                    return;
                }
                queryClassDialog.showDialog();
                break;
            // This path skips the grade picker and the reading rank entirely.
            case R.id.other_exchange_btn:
                exchange();

                break;
            case R.id.ll_get_order:
                //获取订单号
                startActivity(new Intent(ExchangePointActivity.this, ExchangeGuideActivity.class));
                break;
        }
    }

    /**
     * 手动兑换
     */
    private void exchange() {
        // Input is trimmed both for the check and for the sent value, so leading or trailing
        // spaces never reach the server.
        if (TextUtils.isEmpty(otherOrderNumEdit.getText().toString().trim())) {
            Toast.makeText(ExchangePointActivity.this, "请输入订单号", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", otherOrderNumEdit.getText().toString().trim());

        // The request is built on the UI thread and captured by the runnable; only the post itself
        // is handed to ThreadUtil.
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_EXCHANGE_POINT)
                .setParams(map)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Response handling moves to the UI thread because it shows toasts and
                        // dialogs and may finish the activity.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject object = JSON.parseObject(result);
                                // A code of 0 ends the screen, -70001 opens the phone-call notice
                                // instead of a toast, and any other code shows the server's
                                // message. For example, a reply with code 5 only shows its
                                // message.
                                if (object.getInteger("code") == 0) {
                                    Toast.makeText(ExchangePointActivity.this, "兑换成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else if (object.getInteger("code") == -70001) {
                                    customDialog.showDialog();
                                } else {
                                    Toast.makeText(ExchangePointActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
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
     * 公共兑换接口
     */
    private void publicExchange(int gradeId) {
        // The gradeId parameter shadows the field, so the grade chosen in the picker is sent, not
        // the student's stored grade.
        Map<String, Object> map = new HashMap<>();
        map.put("gradeId", gradeId);
        map.put("order_no", orderNumEdit.getText().toString().trim());
        // Stops here if no in-progress rank was found or the rank query has not finished yet.
        if (currentRank == null) {
            Toast.makeText(ExchangePointActivity.this, "暂无进行中的共读榜单", Toast.LENGTH_SHORT).show();
            return;
        }
        // startWay is the literal 1 on this path, and studentId comes from the stored user.
        map.put("ranksReadTogetherId", currentRank.getId());
        map.put("startWay", 1);
        map.put("studentId", studentId);
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_GET_RANKING_STATUS)
                .setParams(map)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("阅芽兑换共读--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject object = JSON.parseObject(result);
                                // A zero code shows a success toast but, unlike exchange, leaves
                                // the screen open.
                                if (object.getInteger("code") == 0) {
                                    Toast.makeText(ExchangePointActivity.this, "兑换成功，开始打榜", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ExchangePointActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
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
     * 查询共读接口
     */
    private void querytogetherRanks() {
        // A GET with no parameters; the list it returns decides currentRank for the whole screen.
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_RANKS_READ_TOGETHER)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("查询共读榜单--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = JSON.parseObject(result);
                                    // Any parse failure or missing field throws into the catch
                                    // below, which leaves currentRank unchanged.
                                    if (object.getInteger("code") == 0) {
                                        List<ToghterRanksEntity> togherRanksList = JSON.parseArray(object.getJSONArray("data").toJSONString(), ToghterRanksEntity.class);
                                        if (togherRanksList != null && togherRanksList.size() > 0) {
                                            // Every entry with status 1 overwrites currentRank, so
                                            // the last in-progress entry wins. For statuses [1, 2,
                                            // 1] the third entry is kept; if no entry has status
                                            // 1, currentRank keeps its previous value, which is
                                            // null on first load.
                                            for (ToghterRanksEntity toghterRanksEntity : togherRanksList) {
                                                //status 1 表示进行中
                                                if (toghterRanksEntity.getStatus() == 1) {
                                                    currentRank = toghterRanksEntity;
                                                }
                                            }
                                        }
                                    } else {
                                        Toast.makeText(ExchangePointActivity.this.getApplicationContext(), object.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message) {
                        message.length();
                    }
                });
            }
        });
    }
}
