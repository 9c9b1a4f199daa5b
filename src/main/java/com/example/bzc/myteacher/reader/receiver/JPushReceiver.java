/*
 * Logs each push broadcast it receives, choosing which extra to read and print from the intent
 * action string; nothing is passed on to other code. Before that branch runs, all extras are
 * dumped through printBundle, which picks a typed getter for each key.
 */
package com.example.bzc.myteacher.reader.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class JPushReceiver extends BroadcastReceiver {

    private static final String TAG = "JPush";

    public static JPushListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Extras may be absent, so the dump is skipped when null; the branches below then read
        // an empty bundle.
        if (bundle != null) {
            Log.d(TAG, "[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        } else {
            bundle = new Bundle();
        }

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // If the intent carried no extras, the bundle here is empty and the id reads as null.
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[JPushReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            // getInt returns 0 when the key is absent, so a missing notification id logs as 0.
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 用户点击打开了通知");

            bundle.getString("cn.jpush.android.EXTRA");
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // This flag is read from the intent itself rather than the bundle, and false is
            // assumed when the extra is missing; it is logged at warning level.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[JPushReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id and connection flag are stored as int and boolean, so each gets
            // its own getter; every other key is read as a string, and a non-string value there
            // prints as null. Example: NOTIFICATION_ID holding 5 appends
            // "\nkey:cn.jpush.android.NOTIFICATION_ID, value:5".
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        // Each entry starts with a newline, so an empty bundle yields an empty string.
        return sb.toString();
    }

    /**
     * Callback type with one no-argument method; the static listener field above holds an instance
     * of it.
     */
    public interface JPushListener {
        void onJPushListener();
    }
}
