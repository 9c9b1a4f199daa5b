/*
 * Verifies a phone number by SMS code, either as the first step of the password flow or, when the
 * "setting_password" extra is 3, as the check before closing the account. Tapping the code link
 * validates the number, starts a 60-second countdown on a main-looper Handler and requests the
 * code. A shared EditWatcher keeps the link colour and the next button in step with both fields.
 * The next button logs in with the phone and code. In normal mode the returned token and user data
 * are stored and SecondPasswordActivity opens; in mode 3 a successful login triggers closeAccount.
 * loginRequest is created only in afterInitView, so checkPassWork depends on that having run.
 */
package com.example.bzc.myteacher.reader.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.example.bzc.myteacher.reader.http.LoginRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.http.VertificationRequest;
import com.example.bzc.myteacher.reader.login.LoginActivity;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.util.Util;
import com.example.bzc.myteacher.reader.widget.PhoneDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 第一步修改密码
 */
public class FirstPasswordActivity extends BaseActivity {
    /**
     * Filled in by ButterKnife.bind in init; FirstPasswordActivity_ViewBinding assigns these
     * fields directly, so they cannot be private.
     */
    @BindView(R.id.setting_pass_phone_edit)
    public EditText phoneEdit;
    @BindView(R.id.setting_pass_ver_edit)
    public EditText vertificationEdit;
    @BindView(R.id.setting_pass_ver_tv)
    public TextView vertificationTv;
    @BindView(R.id.setting_step_btn)
    public Button nextBtn;

    /**
     * Created once in init and reused for every code request, with the phone set just before each
     * call.
     */
    private VertificationRequest vertificationRequest;
    /**
     * Created in afterInitView and used only by checkPassWork; login builds its own request
     * instead.
     */
    private LoginRequest loginRequest;
    PhoneDialog phoneDialog;
    /**
     * Seconds left in the resend countdown, shared by getVertification and countRunnable; reset to
     * 60 on each request and ending at -1 once a countdown finishes.
     */
    private int count = 60;
    /**
     * Bound to the main looper, so countRunnable's label updates run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy of the "setting_password" extra. 3 selects the account-closing path in nextStep, any
     * other value the normal next step, and the value is forwarded to SecondPasswordActivity.
     */
    private int isSetting = 0;

    @Override
    public void init() {
        setContentView(R.layout.activity_first_password);
        ButterKnife.bind(this);
        vertificationRequest = new VertificationRequest(2);
        // Both fields get the same watcher type because afterTextChanged rereads both fields, so
        // an edit to either one refreshes the link colour and button state.
        phoneEdit.addTextChangedListener(new EditWatcher());
        vertificationEdit.addTextChangedListener(new EditWatcher());
        phoneDialog = new PhoneDialog(this);
    }

    @Override
    public void afterInitView() {
        setTitle("验证手机号");
        clickBack();
        // Defaults to 0 when the extra is absent, which takes the normal path.
        isSetting =  getIntent().getIntExtra("setting_password", 0);

        if (isSetting == 3){
            nextBtn.setText("验证并注销账号");
        }else {
            nextBtn.setText("下一步");
        }
        loginRequest = new LoginRequest();
    }

    /**
     * Validates the typed phone, then locks the link, starts the countdown and sends the request;
     * an empty or rejected number only shows a toast and leaves the link usable.
     */
    @OnClick(R.id.setting_pass_ver_tv)
    public void getVertification(){
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        }else if(!Util.isValidChinesePhone(phone)){
            Toast.makeText(this, "手机号不正确", Toast.LENGTH_SHORT).show();
        }else {
            // The link stays unclickable until countRunnable reaches zero, so a second tap cannot
            // start a second countdown chain on the same handler.
            vertificationTv.setClickable(false);
            vertificationEdit.requestFocus();
            // Resetting before posting makes the first tick show 60s even though an earlier
            // countdown left count at -1.
            count = 60;
            handler.post(countRunnable);
            getVertificationCode(phone);
        }
    }

    @OnClick(R.id.setting_step_btn)
    public void nextStep(){
        if(isSetting ==3){
            // Only the code is passed; checkPassWork rereads the phone itself.
            checkPassWork(vertificationEdit.getText().toString().trim());
        }else {
            login();
        }
    }

    /**
     * Logs in with the SMS code and, when the response carries a non-null "data" object, closes
     * the account; an error code shows the server message, and a failed request shows its message.
     */
    private void checkPassWork(String phoneCode){
        String phone = phoneEdit.getText().toString().trim();
        Map<String,String> param = new HashMap<>();
        param.put("mobile",phone);
        param.put("password","");
        param.put("verificationCode",phoneCode);
        loginRequest.setParams(param);
        loginRequest.post(new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                System.out.println("密码校验" + result);
                JSONObject resJson = JSONObject.parseObject(result);
                if (resJson.getInteger("code") != 0){
                    Toast.makeText(FirstPasswordActivity.this, resJson.getString("message"), Toast.LENGTH_SHORT).show();
                }else {
                    JSONObject data = resJson.getJSONObject("data");
                    if (data!=null){
                        // closeAccount is started from the UI thread and moves its network call
                        // onto a ThreadUtil worker itself.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeAccount();
                            }
                        });

                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                Toast.makeText(FirstPasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Logs in with the code, stores the returned token and user JSON, then opens the second step;
     * nothing happens if "data" is null, and a failed request shows its message.
     */
    private void login() {
        Map<String,String> param = new HashMap<>();
        param.put("mobile",phoneEdit.getText().toString().trim());
        param.put("password","");
        param.put("verificationCode",vertificationEdit.getText().toString().trim());

        // A fresh LoginRequest per call, separate from the field used by checkPassWork.
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setParams(param);
        loginRequest.post(new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject resJson = JSONObject.parseObject(result);
                if (resJson.getInteger("code") != 0){
                    Toast.makeText(FirstPasswordActivity.this, resJson.getString("message"), Toast.LENGTH_SHORT).show();
                }else {
                    JSONObject data = resJson.getJSONObject("data");
                    if (data!=null){
                        // The token goes under its own key, and the whole data object is
                        // re-serialised under "user_info", both before the next screen starts.
                        SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "access_token", data.getString("accessToken"));
                        SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "user_info", JSONObject.toJSONString(data));
                        Intent intent = new Intent(FirstPasswordActivity.this, SecondPasswordActivity.class);
                        // The code is reread from the field when the response arrives, and this
                        // activity is not finished, so back returns here.
                        intent.putExtra("verificationCode",vertificationEdit.getText().toString().trim());
                        intent.putExtra("setting_password", isSetting);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                Toast.makeText(FirstPasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the close-account request from a ThreadUtil worker; the callback shows toasts and
     * starts an activity on the UI thread.
     */
    private void closeAccount() {
        // The request carries only the CLOSE_ACCOUNT URL from Contance; no parameters are set
        // here.
        HttpRequest request = new HttpRequest.Builder().setUrl(Contance.CLOSE_ACCOUNT).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("注销账户" +result);
                        JSONObject object = JSON.parseObject(result);
                        // Toasts and navigation are handed to the UI thread, which has a looper.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Both conditions must hold. Code 0 with ok false, or any non-zero
                                // code, shows the generic retry toast.
                                if (object.getInteger("code") == 0 && object.getBoolean("ok")){
                                    Toast.makeText(FirstPasswordActivity.this, "注销成功", Toast.LENGTH_SHORT).show();
                                    // User info is cleared before LoginActivity opens, and finish
                                    // removes this screen from the back stack.
                                    SharePreferenceUtil.clearUserInfo();
                                    Intent intent = new Intent(FirstPasswordActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }else {
                                    Toast.makeText(FirstPasswordActivity.this, "服务异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(FirstPasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });

    }

    @OnClick(R.id.phone_tv)
    public void takePhone(){
        phoneDialog.showDialog();
    }

    /**
     * Ticks once a second. Starting from 60 it shows 60s, 59s … 1s. On the 61st run count is 0, so
     * it restores the label and clickability without reposting, and count ends at -1.
     */
    private Runnable countRunnable = new Runnable() {
        @Override
        public void run() {
            if (count > 0){
                vertificationTv.setText("重新发送("+count+"s)");
                // Reposting itself keeps the countdown going; the else branch stops it simply by
                // not posting.
                handler.postDelayed(countRunnable,1000);
            }else {
                vertificationTv.setText("获取验证码");
                vertificationTv.setClickable(true);
            }
            count--;
        }
    };

    /**
     * Sends the code request with put and moves both callbacks' toasts to the UI thread. Success
     * is judged only by code 0, and a failed request shows a fixed message rather than the one
     * passed in.
     */
    private void getVertificationCode(String phone) {
        vertificationRequest.setPhone(phone);
        vertificationRequest.put(new RequestCallback() {
            @Override
            public void onSuccess(final String result) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject object = JSON.parseObject(result);
                        if(object.getInteger("code") == 0){
                            Toast.makeText(FirstPasswordActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(FirstPasswordActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FirstPasswordActivity.this, "验证码发送失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

    /**
     * Only afterTextChanged acts, and it derives the state from the current text of both fields
     * rather than from the edit it is given.
     */
    class EditWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The link turns green as soon as the trimmed phone is non-empty and grey otherwise;
            // only the colour changes here, since clickability is governed by the countdown.
            if (phoneEdit.getText().toString().trim().length() > 0){
                vertificationTv.setTextColor(getResources().getColor(R.color.green_tv));
            }else {
                vertificationTv.setTextColor(Color.parseColor("#AFAFAF"));
            }

            // Both trimmed fields must be non-empty. For example, a phone of only spaces trims to
            // empty, so the button stays disabled even with a code typed.
            if (phoneEdit.getText().toString().trim().length() > 0 && vertificationEdit.getText().toString().trim().length() > 0){
                nextBtn.setEnabled(true);
                nextBtn.setClickable(true);
            }else {
                nextBtn.setEnabled(false);
                nextBtn.setClickable(false);
            }
        }
    }
}
