/*
 * Runs the app's main screen: a bottom radio group switches among three fragments that share one
 * container, while startup work checks storage permissions, prompts the user to enable
 * notifications, and fetches hot keywords and server config into shared preferences from
 * background tasks. init binds the views, builds the reminder dialog and starts the permission
 * check, which always ends in checkNotification. afterInitView expects those bindings to exist; it
 * then creates the fragments, wires the tabs and fires both requests. currentFragment is state
 * shared by initFragment and selectFragment. Each onStart asks the update helper for the server
 * version and records in preferences whether the installed build is current.
 */
package com.example.bzc.myteacher.reader.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.updateApk.UpdateEntity;
import com.example.bzc.myteacher.reader.updateApk.UpdateUtils;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.CustomDialog;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {

    @BindView(R.id.main_radiogroup)
    RadioGroup radioGroup;
    @BindView(R.id.home_radio)
    RadioButton homeRadio;
    @BindView(R.id.class_radio)
    RadioButton classRadio;
    @BindView(R.id.shop_radio)
    RadioButton shopRadio;
    @BindView(R.id.mine_radio)
    RadioButton mineRadio;

    /**
     * Each tab fragment is created once in initFragment and afterwards only shown or hidden, so it
     * keeps its state; currentFragment tracks the one now visible.
     */
    Fragment homeFragment;
    Fragment classFragment;
    Fragment mineFragment;
    Fragment currentFragment;

    FragmentManager manager;

    /**
     * Storage permissions checked at startup; any that are not yet granted are collected in
     * permissionList and requested together in one system prompt.
     */
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private ArrayList<String> permissionList = new ArrayList<>();

    private CustomDialog dialog;
    /**
     * Ties the request made in checkPermission to its answer in onRequestPermissionsResult.
     */
    private static int PERMISSION_REQUEST_CODE = 1;

    @Override
    public void init() {
        setContentView(R.layout.activity_main);
        // Binding needs the layout set just above. The dialog is built before checkPermission
        // because that path may show it at once.
        ButterKnife.bind(this);
        initDialog();
        checkPermission();
    }

    private void checkPermission() {

        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        // When everything is already granted, no system prompt appears, so the notification check
        // runs here; otherwise it waits for onRequestPermissionsResult.
        if (permissionList.isEmpty()) {
            checkNotification();
        } else {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), PERMISSION_REQUEST_CODE);
        }
    }

    private void upDateApk() {
        UpdateUtils.getInstance().getNewVersion(this, false, new UpdateUtils.CallBack() {
            @Override
            public void modify(UpdateEntity entity) {
                if (entity != null) {
                    // versionCode must be a decimal integer string or Integer.valueOf throws.
                    // Example: server "12" against local 11 stores is_update false; server "11" or
                    // lower stores true. A null entity or an empty code leaves the stored flag as
                    // it was.
                    if (!TextUtils.isEmpty(entity.getVersionCode())) {
                        int versionNo = Integer.valueOf(entity.getVersionCode());
                        int localVersionNo = UpdateUtils.getLocalVersionCode(getApplicationContext());
                        if (versionNo > localVersionNo) { //有更新
                            SharePreferenceUtil.setBooleanValue(MainActivity.this, "is_update", false);
                        } else {
                            SharePreferenceUtil.setBooleanValue(MainActivity.this, "is_update", true);
                        }
                    }
                }

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Runs whether or not the permissions were granted, so the notification reminder follows
        // the permission prompt in either case.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            checkNotification();
        }
    }

    private void checkNotification() {
        // The reminder appears only when notifications are off for this app; otherwise nothing
        // happens.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            dialog.showDialog();
        }
    }

    private void initDialog() {
        // Builds the reminder once. Cancel only closes it; confirm closes it and opens this app's
        // system details page, where the user can allow notifications.
        dialog = new CustomDialog.Builder(this).setTitle("友情提醒").setContent("请开启阅伴学生端消息通知，以免错过重要信息哦！\n点击\"确定\">下一个页面点击\"通知\"按钮>设置为\"允许\"")
                .setPositiveStr("确定").setNegativeStr("取消").setNegativeListener(new CustomDialog.onNegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }
                }).setPositiveListener(new CustomDialog.onPositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();

                        Intent intent = new Intent();

                        // Starts the settings screen in its own task rather than on top of this
                        // activity's task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");

                        intent.addCategory(Intent.CATEGORY_DEFAULT);

                        // The package: URI selects this app's details page, not another app's.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                })
                .build();
    }

    @Override
    public void afterInitView() {
        // initFragment must run before selectPage, because the tab listener calls selectFragment,
        // which uses the manager and currentFragment set there.
        initFragment();
        selectPage();
        downLoadKeywords();
        getConfig();
    }

    private void initFragment() {
        //获取当前已存在的fragment，并在重建时移除
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if(list != null) {
            for (Fragment fragment : list) {
                if (fragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }
        }
        homeFragment = new HomeFragment();
        classFragment = new ClassFragment();
        mineFragment = new MineFragment();

        manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();

        ft.add(R.id.main_layout, homeFragment)
                .add(R.id.main_layout, classFragment)
                .add(R.id.main_layout, mineFragment);

        // Home starts visible and the other two start hidden, which matches currentFragment set
        // just after.
        ft.hide(classFragment).hide(mineFragment).show(homeFragment).commit();

        currentFragment = homeFragment;
    }

    /**
     * Shows the chosen fragment and hides the previous one. Selecting the current tab leaves the
     * fragments as they are.
     */
    private void selectFragment(Fragment to) {
        if (to == currentFragment) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.show(to);
        ft.hide(currentFragment);
        ft.commit();
        currentFragment = to;
    }

    private void selectPage() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case paints its own button green and the rest grey before switching
                // fragments. The shop button has no case, so checking it changes neither the
                // colors nor the visible fragment.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.home_radio:
                        homeRadio.setTextColor(getResources().getColor(R.color.green_tv));
                        classRadio.setTextColor(getResources().getColor(R.color.main_radio_unselected_color));
                        shopRadio.setTextColor(getResources().getColor(R.color.main_radio_unselected_color));
                        mineRadio.setTextColor(getResources().getColor(R.color.main_radio_unselected_color));
                        selectFragment(homeFragment);
                        break;
                    case R.id.class_radio:
                        homeRadio.setTextColor(getResources().getColor(R.color.main_radio_unselected_color));
                        classRadio.setTextColor(getResources().getColor(R.color.green_tv));
                        shopRadio.setTextColor(getResources().getColor(R.color.main_radio_unselected_color));
                        mineRadio.setTextColor(getResources().getColor(R.color.main_radio_unselected_color));
                        selectFragment(classFragment);
                        break;
                    case R.id.mine_radio:
                        homeRadio.setTextColor(getResources().getColor(R.color.main_radio_unselected_color));
                        classRadio.setTextColor(getResources().getColor(R.color.main_radio_unselected_color));
                        shopRadio.setTextColor(getResources().getColor(R.color.main_radio_unselected_color));
                        mineRadio.setTextColor(getResources().getColor(R.color.green_tv));
                        selectFragment(mineFragment);
                        break;
                }
            }
        });
    }

    //请求热词接口，下载热词
    private void downLoadKeywords() {
        // The request is built on the calling thread and sent from ThreadUtil's executor.
        HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_DOWNLOWD_KEYWORDS).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        int code = jsonObject.getInteger("code");
                        // Only code 0 with a non-null data object is processed; failures are
                        // dropped in onFailed.
                        if (code == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null) {
                                boolean isNeedDownload = compareKeywordsVersion(data.getString("version"));
                                if (isNeedDownload) {
                                    // Stores the whole data object, version included, as JSON
                                    // under key_words, which compareKeywordsVersion reads back on
                                    // the next launch.
                                    SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), "key_words", JSON.toJSONString(data));
                                    Log.i("下载热词", JSON.toJSONString(data));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(String error) {

                    }
                });
            }
        });
    }

    //app每次启动都检查更新
    @Override
    protected void onStart() {
        super.onStart();
        // Because this runs on every onStart, returning from the background also refreshes the
        // stored is_update flag.
        upDateApk();
    }

    //比较本地和服务端热词版本，不一致就下载
    private boolean compareKeywordsVersion(String version) {

        String keywords = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "key_words");
        Log.i("热词版本", keywords);
        // Example: a stored version "3" against server "3" returns false, so nothing is saved.
        // Server "4", or nothing stored yet, returns true and the new data is written.
        if (!TextUtils.isEmpty(keywords)) {
            JSONObject jsonObject = JSON.parseObject(keywords);
            String localversion = jsonObject.getString("version");
            Log.i("热词版本", localversion);
            if (localversion.equals(version)) {
                return false;
            }
        }
        return true;
    }

    //获取服务端配置项，key值为：H5_YBAN_LINK
    private void getConfig() {
        Map<String, Object> params = new HashMap<>();
        // The server is asked only for the H5_YBAN_LINK entry.
        params.put("key", "H5_YBAN_LINK");
        HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_CONFIG).setParams(params).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("配置项--" + result);
                        JSONObject jsonObject = JSON.parseObject(result);
                        int code = jsonObject.getInteger("code");
                        if (code == 0) {
                            JSONArray array = jsonObject.getJSONArray("data");
                            if (array != null) {
                                for (int i = 0; i < array.size(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    String type = object.getString("type");
                                    // Example: the element {"type":"student","key":"K","url":"U"}
                                    // is saved as the preference K = U. Elements of any other type
                                    // are skipped.
                                    if ("student".equals(type)) {
                                        SharePreferenceUtil.setStringValue(SoftApplication.getInstance(), object.getString("key"), object.getString("url"));
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(String error) {

                    }
                });
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the Umeng share SDK so that share flows started from
        // this screen can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
