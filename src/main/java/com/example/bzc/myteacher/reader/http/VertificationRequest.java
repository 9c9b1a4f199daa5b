/*
 * Builds the verification-code request from the phone and the type, then runs its PUT on a
 * ThreadUtil worker with the answer posted to the UI thread.
 */
package com.example.bzc.myteacher.reader.http;

import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server to text a verification code to a phone. The type tells what the code is for:
 * 1 login or register, 2 checking an existing number (password reset, closing the account,
 * changing the phone). put returns at once; the answer comes back on the UI thread.
 */
public class VertificationRequest {

    /**
     * Built on Contance.BASE_URL, so resolveUrl can point it at the host named in reader.api.base.
     */
    private static final String URL = Contance.BASE_URL + Contance.URL_VERSION_V1 + "/user/verification/code";

    private final int type;
    private String phone;

    public VertificationRequest(int type) {
        this.type = type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void put(RequestCallback callback) {
        // A fresh map on each call, holding the phone set at the time put runs, so setPhone must
        // come first.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("type", type);
        final HttpRequest request = new HttpRequest.Builder().setUrl(URL).setParams(params).build();
        final RequestCallback uiCallback = HttpRequest.onMainThread(callback);
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.put(uiCallback);
            }
        });
    }
}
