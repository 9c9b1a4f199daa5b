// Stand-in for the JPush SDK (cn.jpush.android), which no registry serves: a plain stand-in that
// lets the app run; only the members this app calls. No push service runs: a push is fed to a
// subclass as a broadcast, in the actions and extras that the app's receiver.JPushReceiver reads:
//   cn.jpush.android.intent.REGISTRATION           extra cn.jpush.android.REGISTRATION_ID -> onRegister
//   cn.jpush.android.intent.MESSAGE_RECEIVED                                              -> onMessage
//   cn.jpush.android.intent.NOTIFICATION_RECEIVED  extra cn.jpush.android.EXTRA           -> onNotifyMessageArrived
//   cn.jpush.android.intent.NOTIFICATION_OPENED    extra cn.jpush.android.EXTRA           -> onNotifyMessageOpened
// The EXTRA string becomes NotificationMessage.notificationExtras. Other actions are ignored;
// getNotification and onNotifyMessageDismiss are never called.
package cn.jpush.android.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Receives pushes; subclasses override the callbacks they care about.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("cn.jpush.android.intent.REGISTRATION".equals(action)) {
            onRegister(context, intent.getStringExtra("cn.jpush.android.REGISTRATION_ID"));
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)) {
            // This stub always hands on an empty CustomMessage, unlike JPush, which fills it with
            // the pushed message's content and extras.
            onMessage(context, new CustomMessage());
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
            onNotifyMessageArrived(context, notification(intent));
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
            onNotifyMessageOpened(context, notification(intent));
        }
    }

    /** Null lets the default notification be shown. */
    public Notification getNotification(Context context, NotificationMessage message) {
        return null;
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    /** By default opening a notification starts the app at its launcher activity. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    private static NotificationMessage notification(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        // Only the extras are filled in this stub; JPush also fills in the notification's title,
        // content and IDs.
        message.notificationExtras = intent.getStringExtra("cn.jpush.android.EXTRA");
        return message;
    }
}
