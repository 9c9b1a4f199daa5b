/*
 * Screen for signing up to a video course identified by a liveId taken from the intent. The user
 * either submits a WeChat id typed into the text field or applies without one, and both paths call
 * applyByWeChat. That method posts to a URL built from liveId and the wechat query value on a
 * worker thread. It then handles the reply on the UI thread: code 0 opens a success dialog whose
 * button closes the screen, and any other code shows the server's message as a toast.
 * afterInitView relies on init having bound the views.
 */
package com.example.bzc.myteacher.reader.book;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.NewTipDialog;

/*
 * 视频课报名
 */
public class VideoCourseRegistrationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ImageView toolbar;
    @BindView(R.id.et_wechat)
    EditText etWechat;
    @BindView(R.id.tv_enter_btn)
    TextView tvEnterBtn;
    @BindView(R.id.tv_normal_apply)
    TextView tvNormalApply;
    private NewTipDialog tipDialog;

    /**
     * Replaced in afterInitView by the intent's "liveId" extra, then formatted into every signup
     * URL.
     */
    private String liveId = "";

    @Override
    public void init() {
        setContentView(R.layout.activity_video_course_registration);
        // Binding comes after setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);

    }

    @Override
    public void afterInitView() {
        liveId = getIntent().getStringExtra("liveId");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initView runs first; it also builds tipDialog, which the request callbacks use.
        initView();
        initData();
    }

    private void initView() {

        tvEnterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input only shows a toast asking for a WeChat id, and no request is sent.
                if (TextUtils.isEmpty(etWechat.getText().toString())) {
                    Toast.makeText(VideoCourseRegistrationActivity.this, "请输入微信号", Toast.LENGTH_SHORT).show();
                } else {
                    applyByWeChat(etWechat.getText().toString());
                }
            }
        });

        tvNormalApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plain apply path sends an empty value, so the URL ends in "?wechat=".
                applyByWeChat("");
            }
        });

        // Built here so tipDialog already exists when any request callback shows it.
        initDialog();
    }

    /*
     * 申请加入视频课
     */
    private void applyByWeChat(String wechat) {
        // String.format fills the placeholder in URL_BOOK_LIVE_SIGNUP with liveId, and wechat is
        // appended as the only query parameter; for wechat "abc" the URL ends in "?wechat=abc".
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(String.format(Contance.URL_BOOK_LIVE_SIGNUP, liveId) + "?wechat=" + wechat).build();
        // The request is started from a ThreadUtil worker rather than from the UI thread.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("申请加入视频课" + result);
                        // Toasts and dialogs must be shown on the UI thread, so parsing and
                        // display are posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject object = JSON.parseObject(result);
                                // A code of 0 counts as success; any other value shows the reply's
                                // "message" field.
                                if (object.getInteger("code") == 0) {
                                    tipDialog.showDialog(false);
                                } else {
                                    Toast.makeText(VideoCourseRegistrationActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message) {
                        // Failure text from the request layer is shown as-is in a toast.
                        runOnUiThread(() -> Toast.makeText(VideoCourseRegistrationActivity.this, message, Toast.LENGTH_SHORT).show());
                    }
                });
            }
        });
    }


    /**
     * 报名成功弹窗
     */
    private void initDialog() {
        tipDialog = new NewTipDialog
                .Builder(this)
                .setTitle("提交成功")
                .setContent("你的报名已提交成功，阅伴老师会第一时间联系你，请耐心等待！")
                .setBtnStr("我知道了")
                .setImgUrl(R.drawable.icon_apply_success)
                .setBtnBackground(R.drawable.shape_100_21bea1_bg)
                .setListener(new NewTipDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        // Confirming closes the dialog and finishes the activity, ending the
                        // signup flow.
                        tipDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onCancle() {
                        // Cancelling only closes the dialog, so the user stays on the form and can
                        // apply again.
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onClickTwo() {

                    }
                })
                .build();
    }

    /**
     * Has no body, so the screen loads nothing beyond what initView sets up.
     */
    private void initData() {

    }
}
