/*
 * Lets the user replace the account's phone number in two steps: request a verification code for
 * the new number, then submit the number and code to the change-phone endpoint. Taps on the code
 * label and the submit button reach onClick, which routes them to getVertification or modify.
 * getVertification validates the number, starts a 60-second countdown on a main-thread handler
 * that keeps the label unclickable, and sends the code request through the VertificationRequest
 * built in afterInitView. modify sends the number and code on a ThreadUtil worker. Both network
 * flows switch back to the UI thread before showing toasts, and EditWatcher keeps the submit
 * button disabled until both fields hold non-blank text.
 */
package com.example.bzc.myteacher.reader.setting;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.http.VertificationRequest;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.util.Util;

import java.util.HashMap;
import java.util.Map;

public class SecondModifyPhoneActivity extends BaseActivity {
    @BindView(R.id.setting_pass_phone_edit)
    EditText phoneEdit;
    @BindView(R.id.setting_pass_ver_edit)
    EditText verEdit;
    @BindView(R.id.setting_pass_ver_tv)
    TextView verTv;
    @BindView(R.id.setting_step_btn)
    Button submitBtn;

    /**
     * Created in afterInitView with argument 2, so getVertificationCode must not run before that.
     * The same instance is reused for every request, with its phone reset each time.
     */
    private VertificationRequest vertificationRequest;
    /**
     * Seconds left on the resend countdown; getVertification resets it to 60 before each run of
     * countRunnable.
     */
    private int count =60;
    /**
     * Bound to the main looper, so countRunnable can update verTv directly.
     */
    private android.os.Handler handler = new Handler(Looper.getMainLooper());

    // Counts down once per second until the code can be requested again
    private Runnable countRunnable = new Runnable() {
        @Override
        public void run() {
            // With count at 60 the label shows 60s and the runnable re-posts itself, and so on
            // down to 1. The tick at count 0 restores the label and its clickability and does not
            // re-post, which ends the loop after 61 runs. count is decremented on every tick, so
            // it ends at -1.
            if(count>0){
                verTv.setText("重新发送("+count+"s)");
                handler.postDelayed(this,1000);
            }else{
                verTv.setText("获取验证码");
                verTv.setClickable(true);
            }
            count--;
        }
    };

    @Override
    public void init() {
        setContentView(R.layout.activity_second_modify_phone);
        // Binding must follow setContentView so the annotated fields resolve against the inflated
        // layout; they are null until this call.
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("修改手机号");
        clickBack();
        phoneEdit.setHint("请输入新手机号码");
        verEdit.setHint("请输入验证码");
        vertificationRequest = new VertificationRequest(2);
        // The submit button state is re-evaluated only after a text change, so before the first
        // edit its enabled state comes from the layout.
        phoneEdit.addTextChangedListener(new EditWatcher());
        verEdit.addTextChangedListener(new EditWatcher());
    }

    @OnClick({R.id.setting_pass_ver_tv,R.id.setting_step_btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.setting_pass_ver_tv:
                getVertification();
                break;
            case R.id.setting_step_btn:
                modify();
                break;
            default:
                break;
        }
    }


    public void getVertification() {
        String phone = phoneEdit.getText().toString().trim();
        // An empty or invalid number shows a toast and leaves the countdown and the label
        // untouched.
        if(TextUtils.isEmpty(phone)){
            Toast.makeText(this,"请输入手机号",Toast.LENGTH_SHORT).show();
        }else if(!Util.isValidChinesePhone(phone)){
            Toast.makeText(this,"手机号不正确",Toast.LENGTH_SHORT).show();
        }else{
            // The label is made unclickable before the request so repeated taps cannot start a
            // second countdown. It becomes clickable again only when countRunnable reaches zero,
            // including when the request fails.
            verTv.setClickable(false);
            count = 60;
            // post runs the first tick right away, so the label switches to the 60s text
            // immediately.
            handler.post(countRunnable);

            getVertificationCode(phone);
        }

    }


    private void getVertificationCode(String phone){
        vertificationRequest.setPhone(phone);
        // Each callback switches to the UI thread with runOnUiThread before creating a toast.
        vertificationRequest.put(new RequestCallback() {
            @Override
            public void onFailed(final String reason) {
                SecondModifyPhoneActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SecondModifyPhoneActivity.this,"验证码发送失败",Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onSuccess(final String result) {
                SecondModifyPhoneActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SecondModifyPhoneActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The response is JSON whose integer code of 0 means success; any
                                // other code shows the server's message field.
                                JSONObject object = JSON.parseObject(result);
                                if(object.getInteger("code")==0){
                                    Toast.makeText(SecondModifyPhoneActivity.this,"验证码发送成功",Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(SecondModifyPhoneActivity.this,object.getString("message"),Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });

            }
        });
    }

    private void modify(){

        // Only the code is checked for blankness here; the phone field is read again and sent as
        // entered.
        String code = verEdit.getText().toString().trim();
        if(TextUtils.isEmpty(code)){
            Toast.makeText(this,"请输入正确的验证码",Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String,Object> map = new HashMap<>();
        map.put("mobile",phoneEdit.getText().toString().trim());
        map.put("code",code);
        final HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_CHANGE_PHONE).setParams(map).build();
        // The request runs on a ThreadUtil worker, and each of its callbacks re-posts to the UI
        // thread before touching the activity.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.put(new RequestCallback() {
                    @Override
                    public void onFailed(String reason) {
                        SecondModifyPhoneActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SecondModifyPhoneActivity.this,"修改手机号失败",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String result) {
                        SecondModifyPhoneActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("修改手机号---"+result);
                                JSONObject object = JSONObject.parseObject(result);
                                if(object.getInteger("code")==0){
                                    Toast.makeText(SecondModifyPhoneActivity.this,"修改手机号成功",Toast.LENGTH_SHORT).show();
                                    // If a SettingActivity is already in the task,
                                    // FLAG_ACTIVITY_CLEAR_TOP closes the activities above it, this
                                    // one included.
                                    Intent intent = new Intent(SecondModifyPhoneActivity.this,SettingActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }else{
                                    Toast.makeText(SecondModifyPhoneActivity.this,object.getString("message"),Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Shared by both input fields. After any edit it enables and makes clickable the submit button
     * only when both trimmed values are non-empty; a phone field holding only spaces keeps the
     * button disabled.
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
            if(phoneEdit.getText().toString().trim().length()<=0
                    || verEdit.getText().toString().trim().length()<=0){
                submitBtn.setEnabled(false);
                submitBtn.setClickable(false);
            }else{
                submitBtn.setEnabled(true);
                submitBtn.setClickable(true);
            }
        }
    }
}
