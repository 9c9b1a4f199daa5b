// Stand-in for the JPush SDK (cn.jpush.android), which no registry serves: a plain stand-in that
// lets the app run; only the members this app calls.
package cn.jpush.android.api;

/**
 * A custom (silent) message pushed to the app. The app reads nothing from it.
 */
public class CustomMessage {
}
