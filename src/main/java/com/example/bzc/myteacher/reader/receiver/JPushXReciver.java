/*
 * Hooks the JPush message receiver callbacks; most overrides call the base class and then log. The
 * exception is a notification tap whose extras are a JSON object with type "1" and a non-empty
 * url, which opens WebViewActivity on that url instead of the default handling. A tap with empty
 * extras falls back to the superclass.
 */
package com.example.bzc.myteacher.reader.receiver;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.WebViewActivity;

public class JPushXReciver extends JPushMessageReceiver{

    private static final String TAG = "JPushReciver";

    @Override
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {
        Log.i(TAG,"getNotification");
        return super.getNotification(context,notificationMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context,customMessage);
        Log.i(TAG,"onMessage");
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // Only null or empty extras reach the default open behaviour; once extras are present the
        // superclass is skipped, so a type other than "1" or an empty url leads to no visible
        // action.
        if (TextUtils.isEmpty(message.notificationExtras)){
            super.onNotifyMessageOpened(context, message);
        }else {
            JSONObject jsonObject = JSON.parseObject(message.notificationExtras);
            String type = jsonObject.getString("type");
            if ("1".equals(type)){
                if (!TextUtils.isEmpty(jsonObject.getString("url"))) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // The context here does not belong to an activity, so Android requires
                    // NEW_TASK to start an activity from it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", jsonObject.getString("url"));
                    // A missing title is sent as "" so the activity always gets a non-null title
                    // extra.
                    intent.putExtra("title", TextUtils.isEmpty(jsonObject.getString("title")) ? "" : jsonObject.getString("title"));
                    context.startActivity(intent);
                }
            }
        }
        // Runs after both branches, including when an activity was just started.
        Log.i(TAG,"onNotifyMessageOpened");
        Log.i(TAG,"notificationExtras---"+message.notificationExtras);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context,message);
        Log.i(TAG,"onNotifyMessageArrived");
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        super.onNotifyMessageDismiss(context,message);
        Log.i(TAG,"onNotifyMessageDismiss");
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context,s);
        Log.i(TAG,"onRegister");
    }
}
