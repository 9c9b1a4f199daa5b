/*
 * Shows a notice screen with three clickable views. One opens ReadTogetherListActivity for the
 * grade passed in, one opens ContactNumberActivity, and one shows a grade dialog whose confirm
 * button calls payByYueya. The grade, grade name, student id and rank id come from the launching
 * intent in afterInitView, with missing ints read as 0. payByYueya posts these values on a worker
 * thread and shows the reply as a toast on the UI thread.
 */
package com.example.bzc.myteacher.reader.book;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.main.ContactNumberActivity;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.PhoneDialog;
import com.example.bzc.myteacher.reader.widget.QueryClassOfYueyaDialog;
import com.example.bzc.myteacher.reader.widget.TipDialog;

import java.util.HashMap;
import java.util.Map;

public class PublicReadNoticeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_buy_public_book)
    TextView tvBuyPublicBook;
    @BindView(R.id.tv_pay_by_yueya)
    TextView tvPayByYueya;

    private String gradeName;
    @BindView(R.id.iv_tel)
    ImageView ivTel;

    /**
     * Sent as ranksReadTogetherId in payByYueya.
     */
    private int rankId;

    /**
     * Grade from the intent. It preselects the grade dialog and is passed to the reading list,
     * while payByYueya uses whatever grade the dialog returns.
     */
    private int gradeId;

    private int studentId;
    private PhoneDialog phoneDialog;
    private TipDialog commentDialog;
    private QueryClassOfYueyaDialog queryClassDialog;

    @Override
    public void init() {
        setContentView(R.layout.activity_public_read_notice);
        ButterKnife.bind(this);

    }


    @Override
    public void afterInitView() {
        // Extras are read before any listener is registered, so the click handlers see the passed
        // values.
        gradeId = getIntent().getIntExtra("gradeId", 0);
        gradeName = getIntent().getStringExtra("gradeName");
        studentId = getIntent().getIntExtra("studentId", 0);
        rankId = getIntent().getIntExtra("rankId", 0);
        setTitle("共读榜单温馨提示");
        clickBack();
        ivTel.setOnClickListener(this);
        tvBuyPublicBook.setOnClickListener(this);
        tvPayByYueya.setOnClickListener(this);
        initQueryGradeDialog();
    }

    private void initQueryGradeDialog() {
        queryClassDialog = new QueryClassOfYueyaDialog.Builder(this).setPositiveListener(new QueryClassOfYueyaDialog.onPositiveListener() {
            @Override
            public void onPositiveClick(int gradeId) {
                payByYueya(gradeId);
            }
        }).build();
        // Opens the dialog on the grade received from the intent.
        queryClassDialog.setCurrentGradeId(gradeId);
    }


    public void initDialog() {
        commentDialog = new TipDialog.Builder(this)
                .setTitle("温馨提示")
                .setContent("参与共读打榜需要\n耗1000片阅芽")
                .setBtnStr("确定")
                .setImgUrl(R.drawable.icon_used_yueya)
                .setListener(new TipDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        commentDialog.dismiss();
                        payByYueya(gradeId);
                    }

                    @Override
                    public void onClickTwo() {

                    }
                })
                .build();

    }


    /**
     * The gradeId parameter shadows the field, so the request carries the caller's grade. id,
     * order_no and startWay are fixed values, while rankId and studentId come from the intent.
     */
    private void payByYueya(int gradeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("gradeId", gradeId);
        map.put("id", 0);
        map.put("order_no", "");
        map.put("ranksReadTogetherId", rankId);
        map.put("startWay", 4);
        map.put("studentId", studentId);
        // Sent as a POST. A code-0 reply shows the success toast, any other code shows the
        // server's message, and a failed request shows nothing.
        final HttpRequest httpRequest = new HttpRequest.Builder().setUrl(Contance.URL_GET_RANKING_STATUS).setParams(map).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.post(new RequestCallback() {
                    @Override
                    public void onSuccess(final String json) {
                        System.out.println("阅芽兑换共读--" + json);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(json);
                                if (jsonObject.getInteger("code") == 0) {
                                    Toast.makeText(PublicReadNoticeActivity.this, "兑换成功，开始打榜", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(PublicReadNoticeActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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


    @Override
    public void onClick(View v) {
        // Handles the three views registered with this listener in afterInitView.
        switch (v.getId()) {
            case R.id.tv_buy_public_book:
                Intent intent = new Intent(this, ReadTogetherListActivity.class);
                // The list screen receives the grade as id, with a title made of the grade name
                // plus a fixed suffix.
                intent.putExtra("id", gradeId);
                intent.putExtra("title", gradeName + "共读推荐");
                startActivity(intent);
                break;
            case R.id.tv_pay_by_yueya:
                queryClassDialog.showDialog();
                break;
            case R.id.iv_tel:
                startActivity(new Intent(this, ContactNumberActivity.class));
                break;

        }
    }

}
