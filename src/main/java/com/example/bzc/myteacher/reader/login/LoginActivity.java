/*
 * Runs the login screen, where a user signs in with a phone number and either a password or an SMS
 * verification code, chosen by loginType. init binds the views and attaches one EditWatcher to
 * both inputs, so the button colour and the login button follow what is typed. It also shows the
 * privacy dialog until that dialog has been accepted once. In code mode, verLogin starts
 * countRunnable, a one-second countdown on a main-looper Handler that changeLoginType cancels, and
 * sends the code request. login posts the form and, when the reply has code 0, stores the token
 * and user data in preferences, then opens password setup, profile completion or the main screen.
 */
package com.example.bzc.myteacher.reader.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.CheckPasswordRequest;
import com.example.bzc.myteacher.reader.http.LoginRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.http.VertificationRequest;
import com.example.bzc.myteacher.reader.main.MainActivity;
import com.example.bzc.myteacher.reader.setting.FirstPasswordActivity;
import com.example.bzc.myteacher.reader.setting.FirstPerfectActivity;
import com.example.bzc.myteacher.reader.setting.SecondPasswordActivity;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.Util;
import com.example.bzc.myteacher.reader.widget.PrivacyDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Nothing is sent to the server until the agreement icon has been ticked and the login button is
 * enabled.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_check)public ImageView ivCheck;
    @BindView(R.id.login_change_tv)public TextView loginChangeTv;
    @BindView(R.id.login_ver_type)public TextView loginVerType;
    @BindView(R.id.login_phone_edit)public EditText phoneEdit;
    @BindView(R.id.login_ver_pass_edit)public EditText verPassEdit;
    @BindView(R.id.btn_login)public Button loginBtn;
    /**
     * Starts false on every creation and is never saved, so the user must tick the agreement on
     * each visit before loginClick will call login.
     */
    private boolean isCheck;//是否同意协议
    private VertificationRequest vertificationRequest;
    private LoginRequest loginRequest;
    PrivacyDialog privacyDialog;
    /**
     * Starts at 2, so the screen opens in password mode and the first changeLoginType switches to
     * code mode. EditWatcher, login and countRunnable all read this value.
     */
    private int loginType = 2;//1 验证码登录，2 密码登录
    /**
     * Seconds shown on loginVerType during the resend countdown. It is reset to 60 when the
     * countdown ends and when the user switches back to password mode.
     */
    private int count = 60;//登录验证码倒计时

    @Override
    public void init() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Both request objects are created once and reused for every send.
        vertificationRequest = new VertificationRequest(1);
        loginRequest = new LoginRequest();
        // Both fields share the same watcher logic, because afterTextChanged reads both fields
        // whichever one changed.
        phoneEdit.addTextChangedListener(new EditWatcher());
        verPassEdit.addTextChangedListener(new EditWatcher());
        // On a first launch this puts a non-cancelable privacy dialog over the form.
        checkPrivacy();
        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCheck = !isCheck;
                ivCheck.setImageResource(isCheck?R.drawable.icon_selected:R.drawable.icon_unselect);
            }
        });

    }

    @OnClick(R.id.problem_tv)
    public void startProblemActivity(){
        Intent intent = new Intent(this,LoginProblemActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.login_change_tv)
    public void changeLoginType(){
        // Every switch re-enables loginVerType, because a running countdown had made it
        // unclickable.
        loginVerType.setClickable(true);
        if(loginType == 1){
            loginType = 2;
            // Without this, the next pending tick would write "重新发送(Ns)" and then, because
            // loginType is now 2, take the else branch and replace "忘记密码" with "获取验证码".
            handler.removeCallbacks(countRunnable);//最好移除未执行完毕的消息
            loginChangeTv.setText("手机号快速登录/注册");
            loginVerType.setText("忘记密码");
            loginVerType.setTextColor(getResources().getColor(R.color.green_tv));
            verPassEdit.setHint("请输入密码");
            verPassEdit.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
            count = 60;
        }
        else {
            loginType = 1;
            loginChangeTv.setText("密码登录");
            loginVerType.setText("获取验证码");
            // The button stays grey until EditWatcher sees a non-empty phone number.
            loginVerType.setTextColor(Color.parseColor("#AFAFAF"));
            verPassEdit.setHint("请输入验证码");
            verPassEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    @OnClick(R.id.agreement_tv)
    public void agreementClick(){
        Intent intent = new Intent(this,WebViewActivity.class);
        intent.putExtra("title","用户协议");
        intent.putExtra("url","https://m.reader-app.example/yonghuxieyi.html");
        startActivity(intent);
    }

    @OnClick(R.id.privacy_tv)
    public void privacyClick(){
        Intent intent = new Intent(this,WebViewActivity.class);
        intent.putExtra("title","隐私政策");
        intent.putExtra("url","https://m.reader-app.example/private.html");
        startActivity(intent);
    }

    @OnClick(R.id.login_ver_type)
    public void verLogin(){
        if(loginType == 1){
            String phone = phoneEdit.getText().toString().trim();
            if(TextUtils.isEmpty(phone)){
                Toast.makeText(this,"请输入手机号",Toast.LENGTH_SHORT).show();
                return;
            }
            if(!Util.isValidChinesePhone(phone)){
                Toast.makeText(this,"手机号不正确",Toast.LENGTH_SHORT).show();
                return;
            }
            // The button stays unclickable until countRunnable reaches its else branch or
            // changeLoginType re-enables it, so codes cannot be requested repeatedly during the
            // countdown.
            loginVerType.setClickable(false);//重置验证码的时候不能点击
            // post runs the first tick at once, so the label shows "(60s)" right away.
            handler.post(countRunnable);
            verPassEdit.requestFocus();
            // The countdown is already running when the request goes out, so it also runs if the
            // request fails. A reply with a non-zero code stops it early by zeroing count.
            getVertificationCode(phone);
        }else {//密码登录进行密码设置
            Intent intent = new Intent(this,FirstPasswordActivity.class);
            intent.putExtra("setting_password",0);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_login)
    public void loginClick(){
        // This is the only gate here. EditWatcher has already disabled loginBtn unless both fields
        // hold non-blank text.
        if(!isCheck){
            Toast.makeText(this,"请先阅读并同意服务条款",Toast.LENGTH_SHORT).show();
            return;
        }
        login();
    }

    /**
     * @describe 发送验证码
     */
    private void getVertificationCode(String phone){
        vertificationRequest.setPhone(phone);
        vertificationRequest.put(new RequestCallback() {
            @Override
            public void onSuccess(final String responseString) {
                // The reply is handled on the UI thread, where toasts are shown and where
                // countRunnable reads count through the main-looper handler.
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject = JSON.parseObject(responseString);
                        if(jsonObject.getInteger("code") == 0){
                            Toast.makeText(LoginActivity.this,"发送成功",Toast.LENGTH_SHORT).show();
                        }else{//获取失败
                            // The next tick shows "(0s)", lowers count to -1 and takes the else
                            // branch, which restores "获取验证码", re-enables the button and resets
                            // count to 60.
                            count = 0;
                            Toast.makeText(LoginActivity.this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }

            @Override
            public void onFailed(final String msg) {
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LoginActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * @describe 登录
     */
    private void login(){
        String phone = phoneEdit.getText().toString().trim();
        String verPass = verPassEdit.getText().toString().trim();
        String password = "";
        String vertificationCode = "";
        // The trimmed second field fills either password or verificationCode, and the other is
        // sent as an empty string. For example, password mode with "abc123" posts mobile, password
        // "abc123" and verificationCode "".
        if(loginType == 2){//密码登录
            password = verPass;
            vertificationCode = "";
        }else {
            password = "";
            vertificationCode = verPass;
        }
        Map<String,String> params = new HashMap<>();
        params.put("mobile",phone);
        params.put("password",password);
        params.put("verificationCode",vertificationCode);
        loginRequest.setParams(params);
        loginRequest.post(new RequestCallback() {
            @Override
            public void onSuccess(String responseString) {
                JSONObject loginJson = JSONObject.parseObject(responseString);
                // Any code other than 0 counts as a rejection, and the server's message is shown.
                if(loginJson.getInteger("code") != 0){
                    Toast.makeText(LoginActivity.this,loginJson.getString("message"),Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject dataJson = loginJson.getJSONObject("data");
                // A success reply without data ends the flow here, with nothing stored and no
                // navigation.
                if(dataJson == null){
                    return;
                }
                SharePreferenceUtil.setStringValue(SoftApplication.getInstance(),"access_token",dataJson.getString("accessToken"));
                // The whole data object is kept as JSON, and WriteMapNullValue keeps keys whose
                // value is null.
                SharePreferenceUtil.setStringValue(SoftApplication.getInstance(),"user_info", JSONObject.toJSONString(dataJson,SerializerFeature.WriteMapNullValue));
                // Only in password mode, when the server reports settingPwd false, is
                // SecondPasswordActivity opened with setting_password 1.
                if(loginType == 2 && !dataJson.getBoolean("settingPwd")){//未设置密码时跳转设置密码
                    Intent intent = new Intent(LoginActivity.this,SecondPasswordActivity.class);
                    intent.putExtra("setting_password",1);
                    startActivity(intent);
                }
                //信息是否完善判断
                if(dataJson.getInteger("perfection") == 0 ){
                    // A perfection of 0 opens FirstPerfectActivity and leaves this screen in the
                    // back stack. Any other value opens MainActivity and finishes this screen.
                    Intent intent = new Intent(LoginActivity.this,FirstPerfectActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(LoginActivity.this,MainActivity.class);//跳到主页
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private void checkPassword(){
        verPassEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
               if(hasFocus && loginType == 2){//密码登录获取焦点，代表输入模式，检测是否设置密码
                   System.out.println("获取焦点");
                   String phone = phoneEdit.getText().toString().trim();
                   if(!TextUtils.isEmpty(phone) && Util.isValidChinesePhone(phone)){//手机号可用，可验证查询是否设置密码
                       checkPasswordRequst();
                   }
               }
            }
        });
    }

    /**
     * @describe 查询是否设置密码
     */
    private void checkPasswordRequst(){
        CheckPasswordRequest checkPasswordRequest = new CheckPasswordRequest();
        checkPasswordRequest.setPhone(phoneEdit.getText().toString().trim());
        checkPasswordRequest.get(new RequestCallback() {
            @Override
            public void onSuccess(String responseString) {
                System.out.println("检查密码"+responseString);
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * Bound to the main looper, so countRunnable can update loginVerType directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Trace from 60: it shows "(60s)", count becomes 59 and it re-posts; at "(1s)" count becomes
     * 0, the loop stops, and the label and clickability are restored. It also stops early once
     * loginType is no longer 1.
     */
    private Runnable countRunnable = new Runnable() {
        @Override
        public void run() {
            loginVerType.setText("重新发送"+"(" +count+"s)");
            count--;
            if(count >0 && loginType == 1){//延时倒计时
                handler.postDelayed(countRunnable,1000);
            }else{
                loginVerType.setText("获取验证码");
                loginVerType.setClickable(true);//可以获取验证码
                count = 60;
            }
        }
    };

    /**
     * Keeps loginVerType colour and loginBtn enabled state in step with both fields.
     */
    class EditWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // In code mode the button turns green only once the phone field holds non-blank text.
            // In password mode the "忘记密码" button is always green.
            if(phoneEdit.getText().toString().trim().length() > 0 && loginType == 1){
                loginVerType.setTextColor(getResources().getColor(R.color.green_tv));
            }else {
                if(loginType == 2){
                    loginVerType.setTextColor(getResources().getColor(R.color.green_tv));
                }else{
                    loginVerType.setTextColor(Color.parseColor("#AFAFAF"));
                }
            }
            // Both fields are trimmed first, so a phone field holding only spaces keeps the login
            // button disabled.
            if(phoneEdit.getText().toString().trim().length() > 0 && verPassEdit.getText().toString().trim().length() > 0){
                loginBtn.setEnabled(true);
            }else{
                loginBtn.setEnabled(false);
            }
        }
    }


    private void checkPrivacy(){
        // The preference key is spelled "privaty_confirm", and the read here must match the write
        // in confirm.
        boolean privacyConfirm = SharePreferenceUtil.getBooleanValue(SoftApplication.getInstance(),"privaty_confirm");
        if(!privacyConfirm){//如果没有点击同意，首先显示隐私协议弹窗
            privacyDialog = new PrivacyDialog(this,R.style.Theme_dialog);
            // The dialog cannot be dismissed by back or by an outside tap, so the user must either
            // agree or quit.
            privacyDialog.setCancelable(false);//不消失
            privacyDialog.setConfirmListener(new PrivacyDialog.ConfirmListener() {//同意协议
                @Override
                public void confirm() {
                    privacyDialog.dismiss();
                    // Storing true means later launches skip the dialog.
                    SharePreferenceUtil.setBooleanValue(SoftApplication.getInstance(),"privaty_confirm",true);
                }
            }).setCancelListener(new PrivacyDialog.CancelListener() {//退出应用程序
                @Override
                public void cancel() {
                    privacyDialog.dismiss();//退出应用程序
                   // Declining ends the whole process, not just this screen.
                   System.exit(0);
                }
            }).show();
        }
    }
    //销毁
    public void exit(){
        // Finishes every activity held in the application's activities collection, this one
        // included if it is listed.
        for(Activity activity: SoftApplication.getInstance().activities){
            activity.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes all the listed activities. The method returns false for every key, so it
        // never claims the event as handled.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            exit();
        }
        return false;
    }

}
