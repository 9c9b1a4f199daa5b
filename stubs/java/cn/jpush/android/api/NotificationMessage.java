// Stand-in for the JPush SDK (cn.jpush.android), which no registry serves: a plain stand-in that
// lets the app run; only the members this app calls.
package cn.jpush.android.api;

/**
 * A notification pushed to the app. notificationExtras is the sender's extra data (JSON text),
 * or null when there is none.
 */
public class NotificationMessage {
    public String notificationExtras;
}
