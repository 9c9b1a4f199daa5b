/*
 * Sends push-library broadcasts to the app's own manifest receivers and checks which ones open a
 * page. Only an opened notification of type 1 that carries a url starts WebViewActivity, which
 * then shows the payload's title and loads its url. Each push runs the main looper, so the
 * receiver has finished before the next assertion.
 */
package com.example.bzc.myteacher.reader.receiver;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** A push as the push stand-in delivers it: a broadcast to the receivers in the manifest. */
    private static void push(String action, String extras) {
        // setPackage keeps the broadcast inside the app, so only the app's own receivers get it.
        Intent intent = new Intent(action).setPackage(SoftApplication.getInstance().getPackageName());
        // A null extras argument leaves the key out entirely, which is how the registration test
        // sends its broadcast.
        if (extras != null) {
            intent.putExtra("cn.jpush.android.EXTRA", extras);
        }
        SoftApplication.getInstance().sendBroadcast(intent);
        // Idling the main looper delivers the broadcast and runs onReceive before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openingANotificationWithALinkOpensItsPage() {
        ShadowApplication app = shadowOf(SoftApplication.getInstance());
        // Checks first that a receiver is registered, since without one every null check below
        // would pass for the wrong reason.
        assertTrue(app.hasReceiverForIntent(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")));
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"type\":\"1\",\"url\":\"https://m.readerapp.example/#/activity/reading-month\",\"title\":\"四月读书月\"}");
        // Receiving a notification starts nothing; the same payload only acts when the
        // notification is opened.
        assertNull(app.getNextStartedActivity());

        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"type\":\"1\",\"url\":\"https://m.readerapp.example/#/activity/reading-month\",\"title\":\"四月读书月\"}");
        Intent page = app.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // A receiver has no activity to start from, and Android requires FLAG_ACTIVITY_NEW_TASK
        // for a start from a non-activity context.
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("四月读书月", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("https://m.readerapp.example/#/activity/reading-month", shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aNotificationOfAnotherKindOrWithoutLinkOpensNoPage() {
        ShadowApplication app = shadowOf(SoftApplication.getInstance());
        // One payload has another type and the other lacks a url. Both are pushed before the
        // single check, so a page started by either one would fail it.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"type\":\"2\",\"url\":\"https://m.readerapp.example/#/activity/reading-month\"}");
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"type\":\"1\",\"title\":\"四月读书月\"}");
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void aRegistrationWithoutExtrasIsTakenQuietly() {
        // Passes only if the receiver accepts a broadcast without the extra key and starts
        // nothing.
        push("cn.jpush.android.intent.REGISTRATION", null);
        assertNull(shadowOf(SoftApplication.getInstance()).getNextStartedActivity());
    }
}
