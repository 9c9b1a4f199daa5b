/*
 * Wraps OkHttp for the app's API calls: a Builder collects a URL and a params map, and get, post,
 * put or delete turn them into one blocking call through execute. newRequest rewrites the URL
 * through resolveUrl and adds the saved token. execute then sorts the answer into onSuccess or
 * onFailed. onMainThread lets callers that run the call on a worker thread get the answer back on
 * the UI thread.
 */
package com.example.bzc.myteacher.reader.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One call to the API. get/post/put/delete block the calling thread (callers run them on
 * ThreadUtil) and hand the answer to the callback on that same thread. GET sends the params as a
 * query string; POST, PUT and DELETE send them as a JSON body. The saved access token goes in the
 * "access-token" header.
 */
public class HttpRequest {

    /**
     * When set (e.g. "http://127.0.0.1:8080/"), this replaces Contance.BASE_URL at the start of
     * every request URL.
     */
    private static final String API_BASE_PROPERTY = "reader.api.base";

    /**
     * One client serves every request, so all calls share its connection pool and settings.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final String url;
    /**
     * Held as the Builder gave it, not copied; GET turns it into query parameters, the other
     * methods into a JSON body.
     */
    private final Map<String, Object> params;

    private HttpRequest(Builder builder) {
        this.url = builder.url;
        this.params = builder.params;
    }

    /**
     * Points a URL built on Contance.BASE_URL at the host named by the "reader.api.base" system
     * property, if that is set; any other URL is returned unchanged.
     */
    public static String resolveUrl(String url) {
        String base = System.getProperty(API_BASE_PROPERTY);
        if (base != null && url.startsWith(Contance.BASE_URL)) {
            return base + url.substring(Contance.BASE_URL.length());
        }
        return url;
    }

    /**
     * A request for the resolved URL, carrying the saved token.
     */
    static Request.Builder newRequest(String url) {
        Request.Builder builder = new Request.Builder().url(resolveUrl(url));
        // The token is read on each request, so one saved after login is sent from then on; a
        // missing or empty value sends no header.
        String token = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "access_token");
        if (!TextUtils.isEmpty(token)) {
            builder.header("access-token", token);
        }
        return builder;
    }

    /**
     * Runs the call on this thread: a 2xx answer goes to onSuccess with its body, anything else
     * to onFailed.
     */
    static void execute(Request request, RequestCallback callback) {
        String body;
        // try-with-resources closes the response on every path, so the body has to be read inside
        // the block.
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // Any non-2xx status ends here with the code in the message, e.g. a 404 gives
                // 请求失败(404); its body is not read.
                callback.onFailed("请求失败(" + response.code() + ")");
                return;
            }
            body = response.body().string();
        } catch (IOException e) {
            // Connection errors, timeouts and failures while reading the body all land here.
            callback.onFailed("网络连接失败");
            return;
        }
        // Called outside the try so that an exception thrown by the callback is not caught and
        // reported as a network failure.
        callback.onSuccess(body);
    }

    /**
     * Wraps a callback so that both answers reach it on the UI thread.
     */
    static RequestCallback onMainThread(final RequestCallback callback) {
        // Bound to the main looper when the wrapper is made, so the wrapper may be called from any
        // thread later.
        final Handler handler = new Handler(Looper.getMainLooper());
        return new RequestCallback() {
            @Override
            public void onSuccess(final String result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                    }
                });
            }

            @Override
            public void onFailed(final String message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailed(message);
                    }
                });
            }
        };
    }

    private RequestBody jsonBody() {
        // Null params still send an empty JSON object, so POST and PUT always carry a body.
        return RequestBody.create(JSON_TYPE, params == null ? "{}" : JSON.toJSONString(params));
    }

    public void get(RequestCallback callback) {
        // The query is added to the unresolved URL and the base is swapped afterwards in
        // newRequest; the query survives because only the prefix changes.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Every value goes through String.valueOf, so numbers become their decimal text
                // and a null value becomes the text null.
                urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        execute(newRequest(urlBuilder.build().toString()).get().build(), callback);
    }

    public void post(RequestCallback callback) {
        execute(newRequest(url).post(jsonBody()).build(), callback);
    }

    public void put(RequestCallback callback) {
        execute(newRequest(url).put(jsonBody()).build(), callback);
    }

    /**
     * Without params the DELETE has no body.
     */
    public void delete(RequestCallback callback) {
        Request.Builder builder = newRequest(url);
        execute((params == null ? builder.delete() : builder.delete(jsonBody())).build(), callback);
    }

    public static class Builder {
        /**
         * Both fields start null; setUrl must be called before a request runs, while params may
         * stay null.
         */
        private String url;
        private Map<String, Object> params;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
