/*
 * Builds a login HttpRequest from the caller's string map and runs its POST on a ThreadUtil
 * worker, with the callback wrapped by onMainThread.
 */
package com.example.bzc.myteacher.reader.http;

import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in with mobile plus password or SMS code (Contance.URL_LOGIN). post returns at once; the
 * request runs on ThreadUtil and the answer comes back on the UI thread.
 */
public class LoginRequest {

    /**
     * Must be set before post, since post copies this map into a new HashMap and a null map makes
     * that copy throw.
     */
    private Map<String, String> params;

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void post(RequestCallback callback) {
        // The map is copied on the calling thread at post time, so changes made to it afterwards
        // do not reach the request.
        final HttpRequest request = new HttpRequest.Builder()
                .setUrl(Contance.URL_LOGIN)
                .setParams(new HashMap<String, Object>(params))
                .build();
        final RequestCallback uiCallback = HttpRequest.onMainThread(callback);
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(uiCallback);
            }
        });
    }
}
