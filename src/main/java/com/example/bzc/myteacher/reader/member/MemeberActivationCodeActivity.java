/*
 * Lets the user type a membership activation code and submit it, or open a phone dialog instead.
 * init inflates the layout and binds the views, and afterInitView sets the title, back handling
 * and the dialog, so both must run before any click reaches onClick. A submit click first checks
 * that the trimmed code is non-empty. activateCode then posts the code on a ThreadUtil worker
 * thread and switches back to the UI thread to parse the JSON reply. A code of 0 shows a success
 * toast and closes the screen, and any other code shows the server's message.
 */
package com.example.bzc.myteacher.reader.member;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.PhoneDialog;

import java.util.HashMap;
import java.util.Map;

public class MemeberActivationCodeActivity extends BaseActivity {

    @BindView(R.id.code_edit)
    EditText codeEdit;
    private PhoneDialog dialog;

    @Override
    public void init() {
        setContentView(R.layout.activity_member_activation_code);
        // Binding has to come after setContentView, because the views it looks up come from that
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        setTitle("激活码开通会员");
        clickBack();
        // The dialog is created once here and reused by every phone_tv click.
        dialog = new PhoneDialog(this);
    }

    @OnClick({R.id.activation_btn, R.id.phone_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activation_btn:
                // Whitespace-only input counts as empty: "   " trims to "", so only a toast is
                // shown and no request is made.
                if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
                    Toast.makeText(this, "请输入激活码", Toast.LENGTH_SHORT).show();
                    return;
                }
                activateCode();
                break;
            case R.id.phone_tv:
                dialog.showDialog();
                break;
        }
    }

    private void activateCode() {
        Map<String, Object> map = new HashMap<>();
        // The trimmed code is sent under the parameter name "key", and the field is read again at
        // this point, so the text present when the button is tapped is what goes out.
        map.put("key", codeEdit.getText().toString().trim());
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_MEMBER_ACTIVATE)
                .setParams(map)
                .build();
        // The post runs off the main thread, and its callback may also arrive off it, which is why
        // the UI work below is wrapped in runOnUiThread.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("会员激活--" + result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                // Only a code of 0 counts as success, and finish() closes this
                                // screen once the toast is shown.
                                if (jsonObject.getInteger("code") == 0) {
                                    Toast.makeText(MemeberActivationCodeActivity.this, "会员激活成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(MemeberActivationCodeActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
