/*
 * Collects static helpers that read facts about the running app and the device, and that open an
 * external shop. getVersionName and getPackageName read through the SoftApplication singleton, so
 * they work only once that instance exists. checkPackage takes the caller's Context, and
 * linkTaobao uses it to choose between an installed app and an in-app web page. linkWxStore sends
 * a mini-program launch request through the WeChat open SDK.
 */
package com.example.bzc.myteacher.reader.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alibaba.sdk.android.AppLinkService;
import com.alibaba.sdk.android.BaseAlibabaSDK;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.WebViewActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppUtil {


    /**
     * Looks up this app's own PackageInfo and returns its versionName. If the lookup throws
     * NameNotFoundException, the stack trace is printed and the empty string is returned; pi stays
     * null in that case but is never read.
     */
    public static String getVersionName() {
        String versionName = "";
        PackageManager pm = SoftApplication.getInstance().getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(SoftApplication.getInstance().getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取包名
     */
    public static String getPackageName() {
        String packName = "";
        packName = SoftApplication.getInstance().getPackageName();
        // Every call also writes the name to standard output.
        System.out.println("包名--" + packName);
        return packName;
    }

    /**
     * 判断是否是小米
     */
    public static boolean isMIUI() {
        // Build.MANUFACTURER is compared ignoring case, so any capitalisation of the literal
        // matches. A null manufacturer gives false rather than throwing, because the call is made
        // on the literal.
        if ("xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {//这里还获得了手机的品牌，比如三星，华为，小米等
            return true;
        }
        return false;
    }


    /**
     * A package counts as installed only when getPackageInfo returns without throwing; a
     * NameNotFoundException is taken to mean absent and gives false.
     */
    public static boolean checkPackage(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 跳转到淘宝商城
     *
     * @param context
     */
    public static void linkTaobao(Context context) {
        // When the package is present, AppLinkService opens SHOP_URL in that app. Otherwise
        // WebViewActivity gets the same address through the "url" extra and a fixed "title" extra.
        boolean isTaobaoExist = checkPackage(context,"com.taobao.taobao");
        if (isTaobaoExist) {
            BaseAlibabaSDK.getService(AppLinkService.class).jumpTBURI(context, Contance.SHOP_URL);
        } else {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", Contance.SHOP_URL);
            intent.putExtra("title", "商城");
            context.startActivity(intent);
        }

    }

    //    跳转到微信商城
    public static void linkWxStore() {
        IWXAPI api = WXAPIFactory.createWXAPI(SoftApplication.getInstance(), "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        // The request asks for the release type of the mini program named in userName. sendReq's
        // result is not checked.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
