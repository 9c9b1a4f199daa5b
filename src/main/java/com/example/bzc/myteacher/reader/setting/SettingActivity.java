/*
 * Each settings row is wired to this activity's onClick. It opens the matching screen, runs the
 * update check, shows the account-closing dialog or logs out. The password and account-closing
 * paths both open FirstPasswordActivity, told apart by the setting_password extra.
 */
package com.example.bzc.myteacher.reader.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.login.LoginActivity;
import com.example.bzc.myteacher.reader.updateApk.UpdateUtils;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.OffAccountDialog;

import java.util.ArrayList;

/**
 * 设置: change the phone, set or change the password (checked by SMS first), check for an update,
 * close the account (after OffAccountDialog, checked by SMS) and log out. Opened from MineFragment;
 * the phone and password screens come back here when done.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private OffAccountDialog offAccountDialog;

    @Override
    public void init() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void afterInitView() {
        setTitle("设置");
        clickBack();
        // If the package lookup fails, the catch leaves the version text as the layout set it.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.setting_version_tv)).setText("v" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        findViewById(R.id.setting_phone_tv).setOnClickListener(this);
        findViewById(R.id.setting_password_tv).setOnClickListener(this);
        findViewById(R.id.setting_update_layout).setOnClickListener(this);
        findViewById(R.id.setting_off_account_tv).setOnClickListener(this);
        findViewById(R.id.setting_logout_tv).setOnClickListener(this);
        // Created once, so each tap on the close-account row shows the same dialog.
        offAccountDialog = new OffAccountDialog(this);
        // Confirming the dialog closes it, then opens the SMS check.
        offAccountDialog.setListener(new OffAccountDialog.OnUnclockListener() {
            @Override
            public void onUnclick(boolean isWatch) {
                offAccountDialog.dismiss();
                Intent intent = new Intent(SettingActivity.this, FirstPasswordActivity.class);
                // 3 marks the account-closing path, against 2 for the password change in onClick.
                intent.putExtra("setting_password", 3);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Rows are told apart by view id; any other id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.setting_phone_tv:
                startActivity(new Intent(this, SecondModifyPhoneActivity.class));
                break;
            case R.id.setting_password_tv:
                Intent intent = new Intent(this, FirstPasswordActivity.class);
                intent.putExtra("setting_password", 2);
                startActivity(intent);
                break;
            case R.id.setting_update_layout:
                UpdateUtils.getInstance().getNewVersion(this, true);
                break;
            case R.id.setting_off_account_tv:
                offAccountDialog.showDialog();
                break;
            case R.id.setting_logout_tv:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * Tells the server, then forgets the session whatever it answers; the login screen opens at
     * once in place of every open screen.
     */
    private void logout() {
        // Built here but sent on ThreadUtil's worker, off the UI thread.
        final HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_LOGOUT).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Stored user info is cleared on both outcomes, so a failed or unreachable
                        // server still ends the session on this device.
                        SharePreferenceUtil.clearUserInfo();
                    }

                    @Override
                    public void onFailed(String message) {
                        SharePreferenceUtil.clearUserInfo();
                    }
                });
            }
        });
        // Runs without waiting for the request, so screens close before the server answers. A copy
        // of the list is walked so the loop is unaffected if the list changes as activities
        // finish.
        for (Activity activity : new ArrayList<>(SoftApplication.getInstance().activities)) {
            activity.finish();
        }
        startActivity(new Intent(this, LoginActivity.class));
    }
}
