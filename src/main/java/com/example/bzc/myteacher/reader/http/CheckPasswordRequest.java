/*
 * Builds a GET to a fixed check URL with the phone as the mobile param and wraps the caller's
 * callback with HttpRequest.onMainThread. It then runs the request on ThreadUtil's executor.
 * setPhone must come first; otherwise the mobile param is null.
 */
package com.example.bzc.myteacher.reader.http;

import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks whether a phone number has a password set. get returns at once; the answer comes back on
 * the UI thread.
 */
public class CheckPasswordRequest {

    private static final String URL = Contance.BASE_URL + Contance.URL_VERSION_V1 + "/user/password/check";

    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void get(RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        // The params map is built on each call, so a later setPhone does not change a request
        // already started.
        final HttpRequest request = new HttpRequest.Builder().setUrl(URL).setParams(params).build();
        final RequestCallback uiCallback = HttpRequest.onMainThread(callback);
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(uiCallback);
            }
        });
    }
}
