/*
 * Checks that building ShareView does not wait on the network. The app's base URL points at a
 * local socket that accepts connections and never replies, and the constructor must return in
 * under 5 s, well below the read timeout a blocking fetch would hit. The test then fills the
 * personal report and renders it to a bitmap of fixed size.
 */
package com.example.bzc.myteacher.reader.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.testsupport.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShareViewTest {

    @After
    public void tearDown() {
        // No server is started here, so stop only idles the looper and clears the base URL.
        StandIn.stop(null);
    }

    @Test
    public void buildsTheReportCardWithoutWaitingOnTheNetworkOnTheUiThread() throws Exception {
        StandIn.logIn();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ShareView(activity); // loads the classes and image library once, so the timing below is the view's own
        // A server that takes the connection and never answers: fetching the backgrounds on the UI
        // thread would hold the constructor until OkHttp's 10 s read timeout (on a phone it throws
        // NetworkOnMainThreadException at once).
        try (ServerSocket silent = new ServerSocket(0)) {
            // ServerSocket(0) binds a free port; its number goes into the base URL that the view's
            // requests will use.
            System.setProperty("reader.api.base", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            long begin = System.nanoTime();
            ShareView view = new ShareView(activity);
            // Nanoseconds divided by 1_000_000 give milliseconds; the assertion message carries
            // the measured time if the check fails.
            long millis = (System.nanoTime() - begin) / 1_000_000;
            assertTrue(millis + " ms", millis < 5000);

            view.setPersonalShare();
            assertEquals("李小明同学的阅伴成绩单", ((TextView) view.findViewById(R.id.class_name_tv)).getText().toString());
            assertEquals("12.5", ((TextView) view.findViewById(R.id.word_num_tv)).getText().toString());
            // createImage renders the filled view to a bitmap that must be exactly 1080 by 1920.
            Bitmap image = view.createImage();
            assertEquals(1080, image.getWidth());
            assertEquals(1920, image.getHeight());
        }
    }
}
