/*
 * Tests HttpRequest against a local MockWebServer. setUp points the reader.api.base system
 * property at the server, and every test builds its URL from Contance.BASE_URL. The requests reach
 * the server, which shows that the property redirects that base. The shared callback stores a
 * success body in answer[0] and a failure message in answer[1], and the tests assert on those
 * slots. tearDown clears the property before shutting down, so no later test inherits a dead base.
 */
package com.example.bzc.myteacher.reader.http;

import com.example.bzc.myteacher.reader.util.Contance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    private MockWebServer server;
    /**
     * Slot 0 holds the last success body and slot 1 the last failure message. Both start as null.
     */
    private final String[] answer = new String[2];

    private final RequestCallback callback = new RequestCallback() {
        @Override
        public void onSuccess(String result) {
            answer[0] = result;
        }

        @Override
        public void onFailed(String message) {
            answer[1] = message;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // server.url("/") ends in a slash, so appending "v1/book" to the base yields the /v1/book
        // path checked below.
        System.setProperty("reader.api.base", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("reader.api.base");
        server.shutdown();
    }

    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        // A single parameter, bookId 12. GET sends it as the query bookId=12, and POST sends it as
        // the JSON body {"bookId":12}.
        params.put("bookId", 12);
        return params;
    }

    @Test
    public void theSettingRedirectsBaseUrlAndGetCarriesItsParams() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        new HttpRequest.Builder().setUrl(Contance.BASE_URL + "v1/book").setParams(params()).build().get(callback);
        // takeRequest blocks until the server has received the call.
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/v1/book?bookId=12", request.getPath());
        assertEquals("{\"code\":0}", answer[0]);
        // A URL outside the configured base comes back from resolveUrl unchanged.
        assertEquals("https://other.example/v1", HttpRequest.resolveUrl("https://other.example/v1"));
    }

    @Test
    public void postCarriesItsBody() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        new HttpRequest.Builder().setUrl(Contance.BASE_URL + "v1/book").setParams(params()).build().post(callback);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("{\"bookId\":12}", request.getBody().readUtf8());
    }

    @Test
    public void aFailedCallReachesOnFailed() throws Exception {
        // An HTTP 500 reaches onFailed with the status code in the message, not onSuccess.
        server.enqueue(new MockResponse().setResponseCode(500));
        new HttpRequest.Builder().setUrl(Contance.BASE_URL + "v1/book").build().get(callback);
        assertEquals("请求失败(500)", answer[1]);

        // The slot is cleared so the next assertion can only pass on a new failure.
        answer[1] = null;
        // With the server shut down, the next call cannot connect and gets the connection-failure
        // message instead of a status code.
        server.shutdown();
        new HttpRequest.Builder().setUrl(Contance.BASE_URL + "v1/book").build().get(callback);
        assertEquals("网络连接失败", answer[1]);
    }
}
