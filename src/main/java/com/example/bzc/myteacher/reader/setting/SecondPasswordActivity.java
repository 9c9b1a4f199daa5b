/*
 * Collects a new password twice, checks that the two entries match and are at least six
 * characters, and sends it with HttpRequest.put to the set-password endpoint. confirm runs the
 * checks and calls setPassword, which sends the request on a ThreadUtil worker. The integer extra
 * read into isSetting picks where a successful response leads: 1 goes to FirstPerfectActivity, 2
 * goes back to SettingActivity, and any other value goes to LoginActivity. EditWatcher enables the
 * confirm button only while both fields hold non-blank text.
 */
package com.example.bzc.myteacher.reader.setting;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.login.LoginActivity;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.HashMap;
import java.util.Map;

public class SecondPasswordActivity extends BaseActivity{
    @BindView(R.id.new_password)
    public EditText newPasswordEidt;
    @BindView(R.id.confirm_password)
    public EditText confirmPasswordEdit;
    @BindView(R.id.confirm_btn)
    public Button confirmBtn;
    private String vertificationCode;
    /**
     * Destination selector read from the setting_password extra. It is 0 when the extra is absent,
     * which routes success to LoginActivity.
     */
    private int isSetting = 0;

    @Override
    public void init() {
        setContentView(R.layout.activity_second_password);
        ButterKnife.bind(this);
        // Watchers are attached right after binding, because the fields are null before
        // ButterKnife.bind.
        newPasswordEidt.addTextChangedListener(new EditWatcher());
        confirmPasswordEdit.addTextChangedListener(new EditWatcher());
    }

    @Override
    public void afterInitView() {
        setTitle("设置新密码");
        clickBack();
        vertificationCode = getIntent().getStringExtra("verificationCode");
        isSetting = getIntent().getIntExtra("setting_password",0);
    }

    @OnClick(R.id.confirm_btn)
    public void confirm(){
        String newPassword = newPasswordEidt.getText().toString().trim();
        String confirmPassword = confirmPasswordEdit.getText().toString().trim();
        // The mismatch check comes first, so abc against abcd reports a mismatch, while abc
        // against abc passes it and then fails the length check since 3 < 6. Both values are
        // trimmed, so surrounding spaces do not count toward the minimum.
        if(!newPassword.equals(confirmPassword)){
            Toast.makeText(SoftApplication.getInstance(),"两次密码不一致",Toast.LENGTH_SHORT).show();
            return;
        }
        if(newPassword.length()<6){
            Toast.makeText(SoftApplication.getInstance(),"密码不小于6位数",Toast.LENGTH_SHORT).show();
            return;
        }
        // confirmPassword equals newPassword at this point, so either value could be sent.
        setPassword(confirmPassword);
    }

    private void setPassword(String password){
        Map<String,Object> map = new HashMap<>();
        map.put("password",password);
        final HttpRequest httpRequest = new HttpRequest.Builder().setParams(map).setUrl(Contance.URL_SETTING_PASSWORD).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                httpRequest.put(new RequestCallback() {
                    @Override
                    public void onFailed(String reason) {
                        System.out.println("忘记密码设置失败");
                        SecondPasswordActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SecondPasswordActivity.this,"设置密码失败",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String result) {
                        // A code of 0 in the JSON response means success; any other code shows the
                        // message field on the UI thread.
                        final JSONObject jsonObject = JSONObject.parseObject(result);
                        if(jsonObject.getInteger("code")!=0){
                            SecondPasswordActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(SecondPasswordActivity.this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                                }
                            });
                        }else {
                            // Modes 1 and the default finish this screen after starting the next
                            // one. Mode 2 relies on FLAG_ACTIVITY_CLEAR_TOP to close it when a
                            // SettingActivity is already in the task.
                            if(isSetting==1){
                                Intent intent = new Intent(SecondPasswordActivity.this,FirstPerfectActivity.class);
                                startActivity(intent);
                                SecondPasswordActivity.this.finish();
                            }else if(isSetting==2){
                                Intent intent = new Intent(SecondPasswordActivity.this,SettingActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent(SecondPasswordActivity.this,LoginActivity.class);
                                startActivity(intent);
                                SecondPasswordActivity.this.finish();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs after each edit of either field and toggles only setEnabled. The six-character rule is
     * left to confirm, so a single non-blank character in each field already enables the button.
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
            if(newPasswordEidt.getText().toString().trim().length()<=0
                    || confirmPasswordEdit.getText().toString().trim().length()<=0){
                confirmBtn.setEnabled(false);
            }else{
                confirmBtn.setEnabled(true);
            }
        }
    }
}
