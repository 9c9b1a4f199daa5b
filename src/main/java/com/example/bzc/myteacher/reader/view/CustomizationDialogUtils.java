/*
 * Fetches a server-configured popup for a given page key and shows it in a CustomTegerDialog.
 * loadPopupsreadtogether first checks the matching Contance flag and returns if it is set.
 * Otherwise it requests Contance.URL_COMMONPOPUP on a ThreadUtil worker and checks a per-popup
 * display counter in SharePreferenceUtil. If the popup is still allowed, it increments the counter
 * and hands off to parsePopupsreadtogetherData. That method posts to the UI thread, where
 * initTegerDialog builds the dialog stored in tegerCustomDialog. The Activity given to the
 * constructor is used for preferences, UI-thread posting and starting WebViewActivity.
 */
package com.example.bzc.myteacher.reader.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.example.bzc.myteacher.reader.widget.CustomTegerDialog;

import java.util.HashMap;
import java.util.Map;

public class CustomizationDialogUtils {
    /**
     * Page keys are sent as the "page" request parameter and also prefix the preference counter
     * key. Each one is tied to one Contance flag in loadPopupsreadtogether.
     */
    public static  final String p_course="p.student.course";
    public static  final String p_class="p.student.class";
    public static  final String p_my="p.student.i";
    public static  final String home="p.student.home";
    public static  final String readtogether_books="p.student.readtogether.books";
    private Activity mActivity;
    private CustomTegerDialog tegerCustomDialog;

    public CustomizationDialogUtils(Activity activity) {
        this.mActivity=activity;
    }

    /**
     * page must not be null, since page.equals is called on it. A string other than the five
     * constants skips every flag check and never sets a flag, so it is requested on every call.
     */
    public void loadPopupsreadtogether(final String page) {
        if(page.equals(home)&&Contance.isShowHome){//判断是否显示过此弹窗
            return;
        }
        if(page.equals(readtogether_books)&&Contance.isShowBooks){//判断是否显示过此弹窗
            return;
        }
        if(page.equals(p_course)&&Contance.isShowCourse){//判断是否显示过此弹窗
            return;
        }
        if(page.equals(p_class)&&Contance.isShowClass){//判断是否显示过此弹窗
            return;
        }
        if(page.equals(p_my)&&Contance.isShowI){//判断是否显示过此弹窗
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // The request is built on the calling thread, but it is only sent from the ThreadUtil
        // worker below.
        final HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_COMMONPOPUP).setParams(params).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(String message) {
                        Log.i("自定义弹框",message);
                        //得到json对象
                        com.alibaba.fastjson.JSONObject jsonobject = JSON.parseObject(message);
                        android.os.Message msg = new android.os.Message();
                        // Code 0 means success; any other code shows the server's "message" as a
                        // toast on the UI thread.
                        if (jsonobject.getInteger("code") == 0) {//成功
                            if (jsonobject != null
                                    && jsonobject.get("data") != null) {
                                CommonpopupEntity entity = com.alibaba.fastjson.JSON.parseObject(jsonobject.get("data").toString(), CommonpopupEntity.class);
                                // Worked key: page "p.student.home", id 12 and grade 3 give
                                // "p.student.home12-3", so a new id or grade starts counting from
                                // zero again.
                                int showTimes = SharePreferenceUtil.getIntegerValue(mActivity, page + entity.getId() + "-" + entity.getGrade());//根据不同的id、不同的年级保存已展示的总次数
                                // Once launchCount is reached, this returns before setting the
                                // page flag, so later calls for this page still send the request.
                                if (showTimes>=entity.getLaunchCount()){
                                    return;
                                }
                                // The counter is written before the dialog is shown, so a popup
                                // that ends up skipped on a finishing Activity still counts as one
                                // display.
                                SharePreferenceUtil.setIntegerValue(mActivity, page + entity.getId() + "-" + entity.getGrade(), showTimes + 1);
                                parsePopupsreadtogetherData(entity);
                                // The page flag is set only after a popup has been scheduled; from
                                // then on, the early returns at the top skip this page.
                                if (page.equals(home)){
                                    Contance.isShowHome=true;
                                }else if (page.equals(readtogether_books)){
                                    Contance.isShowBooks=true;
                                }else if (page.equals(p_course)){
                                    Contance.isShowCourse=true;
                                }else if (page.equals(p_class)){
                                    Contance.isShowClass=true;
                                }else if (page.equals(p_my)){
                                    Contance.isShowI=true;
                                }
                            }
                        } else {//失败
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(SoftApplication.getInstance(),jsonobject.getString("message"),Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        Log.i("共读弹窗", "失败");
                    }
                });
            }
        });
    }

    /**
     * Any earlier dialog is dismissed first so two popups never stack. Building and showing are
     * posted to the UI thread and skipped when the Activity is finishing or destroyed.
     */
    private void parsePopupsreadtogetherData(final CommonpopupEntity entity) {
        if (tegerCustomDialog !=null){
            tegerCustomDialog.dismiss();
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity.isFinishing() || mActivity.isDestroyed()) {
                    return;
                }
                initTegerDialog(entity);
                tegerCustomDialog.showDialog(false); //显示对话框
            }
        });

    }

    private void initTegerDialog(CommonpopupEntity entity) {
        final String bgUrl=entity.getBgImg();
        final String webUrl=entity.getLinkUrl();
        final String title=entity.getTitle();
        final String type=entity.getButtonType();
        // The negative button label falls back to "查看更多" when linkButtonName is empty.
        final String rightTitle=entity!=null&&!TextUtils.isEmpty(entity.getLinkButtonName())?entity.getLinkButtonName():"查看更多";
        CustomTegerDialog.Builder builder = new CustomTegerDialog.Builder(mActivity);
        builder.setBgUrl(bgUrl);
        builder.setTitle(title);
        builder.isBottomVisible(false);
        // buttonType "1" gives a single positive button. Any other value, including null, adds the
        // negative link button as well. The positive label falls back to "我知道了" in both cases.
        if ("1".equals(type)){
            builder.setPositiveStr(!TextUtils.isEmpty(entity.getButtonName())?entity.getButtonName():"我知道了");
            builder.isTwoBtn(false);
        }else {
            builder.setPositiveStr(!TextUtils.isEmpty(entity.getButtonName())?entity.getButtonName():"我知道了");
            builder.setNegativeStr(rightTitle);
            builder.isTwoBtn(true);
        }

        builder.setNegativeListener(new CustomTegerDialog.onNegativeListener() {
            @Override
            public void onNegativeClick() {
                // The negative button opens linkUrl in WebViewActivity without dismissing the
                // dialog.
                Intent in = new Intent(mActivity, WebViewActivity.class);
                in.putExtra("title", "详情说明");
                in.putExtra("url", webUrl);
                mActivity.startActivity(in);
            }
        });
        builder.setPositiveListener(new CustomTegerDialog.onPositiveListener() {
            @Override
            public void onPositiveClick() {
                // This reads the field at click time, which by then holds the dialog assigned
                // below.
                tegerCustomDialog.dismiss();
            }
        });

        // Each call replaces the field, and parsePopupsreadtogetherData dismisses the previous
        // dialog before that happens.
        tegerCustomDialog = new CustomTegerDialog(mActivity, builder);
    }


}
