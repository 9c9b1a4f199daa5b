/*
 * Receives the outcome of one HttpRequest call through one of its two methods.
 */
package com.example.bzc.myteacher.reader.http;

/**
 * The answer to one request: the response body on success, a short reason on failure.
 */
public interface RequestCallback {

    void onSuccess(String result);

    void onFailed(String message);
}
