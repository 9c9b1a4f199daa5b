/*
 * Lets the user change their grade or log out. On setup it reads the cached user info to find the
 * current grade id, builds the grade dialog with that grade preselected, and wires three buttons:
 * change opens the dialog, exit logs out and back closes the screen. Confirming a grade in the
 * dialog posts the grade id and taskId to the change-class endpoint on a worker thread, then reads
 * the reply on the UI thread to show a toast. Logout posts to the logout endpoint in the
 * background, while this screen switches to the login screen right away without waiting for the
 * reply.
 */
package com.example.bzc.myteacher.reader.main;

import android.app.Activity;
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
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.login.LoginActivity;
import com.example.bzc.myteacher.reader.model.UserInfo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.HomeQueryClassDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeClassInfoActivity extends BaseActivity {
    @BindView(R.id.tv_change_btn)
    TextView tvChangeBtn;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * A value of -1 means no grade is known. Whatever this holds is passed to the dialog as the
     * current grade when the dialog is built.
     */
    private int gradeId = -1;
    private HomeQueryClassDialog queryClassDialog;
    /**
     * Taken from the "taskId" intent extra, so it is null when the caller did not supply one. It
     * is sent unchanged with every change-class request.
     */
    private String taskId;

    /**
     * The layout must be set before binding, because binding looks the views up inside the content
     * view.
     */
    @Override
    public void init() {
        setContentView(R.layout.activity_change_class_info);
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        taskId = getIntent().getStringExtra("taskId");
        // Reads the cached "user_info" JSON so the dialog can preselect the current grade; without
        // one, gradeId stays -1 and nothing is preselected.
        UserInfo info = JSON.parseObject(SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info"),UserInfo.class);
        gradeId = info == null ? gradeId : info.getGradeId();
        // The dialog must exist before the change button's listener can run, since that listener
        // calls showDialog on it. It is built after gradeId is read so that setCurrentGradeId
        // receives the cached grade rather than -1.
        initQueryGradeDialog();
        tvChangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queryClassDialog.showDialog();
            }
        });
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Finishes each activity held in the application's activities list, in list order.
     */
    public void exit() {
        List<Activity> list = SoftApplication.getInstance().activities;
        for (Activity activity : list) {
            activity.finish();
        }
    }

    /**
     * The positive listener receives both the grade id and its label, but only the id is passed on
     * to changeClass.
     */
    private void initQueryGradeDialog() {
        queryClassDialog = new HomeQueryClassDialog.Builder(this)
                .setPositiveListener(new HomeQueryClassDialog.onPositiveListener() {
                    @Override
                    public void onPositiveClick(int grade,String gradeStr) {
                        changeClass(grade);
                    }
                }).build();
        queryClassDialog.setCurrentGradeId(gradeId);
    }

    /**
     * The request is built on the calling thread and posted from a ThreadUtil task. The reply is
     * handed back with runOnUiThread before any toast is shown or the dialog is touched.
     */
    private void changeClass(int grade) {
        Map<String, Object> map = new HashMap<>();
        map.put("gradeId", grade);
        map.put("taskId",taskId);
        final HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_CHANGE_CLASS)
                .setParams(map)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("更换修改年级--" + result);
                        ChangeClassInfoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                // A code of 0 means success: a toast is shown and the dialog
                                // closes. Any other code shows the server's "message" text and
                                // leaves the dialog open so another grade can be picked.
                                int code = jsonObject.getInteger("code");
                                if (code == 0) {
                                    Toast.makeText(ChangeClassInfoActivity.this, "年级修改成功", Toast.LENGTH_SHORT).show();
                                    queryClassDialog.dismiss();
                                } else {
                                    Toast.makeText(ChangeClassInfoActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String s) {

                    }
                });
            }
        });
    }

    /**
     * The logout request carries no parameters. The stored user info is cleared in both callbacks,
     * so it is wiped whether the server call succeeds or fails.
     */
    private void logout(){
        final HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_LOGOUT)
                .build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(String s) {
                        SharePreferenceUtil.clearUserInfo();
                    }

                    @Override
                    public void onFailed(String s) {
                        SharePreferenceUtil.clearUserInfo();
                    }
                });
            }
        });
        // This runs right after the request is queued, so the login screen opens before the logout
        // reply arrives.
        startActivity(new Intent(this,LoginActivity.class));
        finish();
    }
}
