/*
 * Exercises BaseActivity's getHttp and postHttp against a MockWebServer; Probe records what
 * reaches its setHttpData callback. Each test queues canned replies, starts the server and sets
 * reader.api.base to the server's URL before the activity is built. tearDown clears that property
 * and shuts the server down, so no test sees another test's server. waitAndIdle first blocks until
 * the server has received the request, then pumps the main looper until either an answer or a
 * toast appears.
 */
package com.example.bzc.myteacher.reader.base;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.util.Contance;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Minimal BaseActivity that shows a layout and keeps the request name, the parsed reply and
     * the calling thread for the assertions to read.
     */
    public static class Probe extends BaseActivity {
        String name;
        JSONObject response;
        /**
         * Lets a test check that the callback ran on the main looper's thread.
         */
        Thread thread;

        @Override
        public void init() {
            setContentView(R.layout.activity_web_view);
        }

        @Override
        public void setHttpData(String name, JSONObject response) {
            this.name = name;
            this.response = response;
            this.thread = Thread.currentThread();
        }
    }

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("reader.api.base");
        server.shutdown();
    }

    private void waitAndIdle(Probe probe) throws InterruptedException {
        // takeRequest blocks until the server receives the call, so polling starts only once the
        // request has gone out.
        server.takeRequest();
        // Gives up after 100 rounds of 20 ms, about two seconds, so a missing answer fails on the
        // assertions instead of hanging; idling the main looper runs the callbacks posted to it.
        for (int i = 0; i < 100 && probe.response == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void getAndPostHandTheAnswerToSetHttpDataOnTheUiThread() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"n\":1}}"));
        // Replies are served in queue order: the GET receives n=1 and the POST receives n=2.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"n\":2}}"));
        server.start();
        System.setProperty("reader.api.base", server.url("/").toString());
        Probe probe = Robolectric.buildActivity(Probe.class).setup().get();

        probe.getHttp("level", Contance.BASE_URL + "v1/level", new HashMap<String, Object>());
        waitAndIdle(probe);
        assertEquals("level", probe.name);
        assertEquals(1, probe.response.getJSONObject("data").getIntValue("n"));
        // The answer must be delivered on the main thread, not on the thread that read the reply.
        assertEquals(Looper.getMainLooper().getThread(), probe.thread);

        // Cleared so the second wait cannot end at once on the first reply, because its loop stops
        // as soon as response is non-null.
        probe.response = null;
        probe.postHttp("save", Contance.BASE_URL + "v1/save", new HashMap<String, Object>());
        waitAndIdle(probe);
        assertEquals("save", probe.name);
        assertEquals(2, probe.response.getJSONObject("data").getIntValue("n"));
    }

    @Test
    public void aReplyWhoseCodeIsNotZeroShowsTheServersMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"message\":\"未登录\"}"));
        server.start();
        System.setProperty("reader.api.base", server.url("/").toString());
        Probe probe = Robolectric.buildActivity(Probe.class).setup().get();

        probe.getHttp("level", Contance.BASE_URL + "v1/level", new HashMap<String, Object>());
        waitAndIdle(probe);
        // A reply with a non-zero code never reaches setHttpData; its message appears as a toast
        // instead, which is also what ends waitAndIdle's loop here.
        assertNull(probe.response);
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
    }
}
