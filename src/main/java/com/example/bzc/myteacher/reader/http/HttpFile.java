/*
 * A Builder collects the URL and a params map. upload turns that map into a multipart form body
 * and posts it through HttpRequest's newRequest and execute helpers. The map's iteration order
 * decides the order of the parts, and params must be set before upload, which iterates the map
 * directly.
 */
package com.example.bzc.myteacher.reader.http;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A multipart upload: each File param is sent as a file part under its key, any other param as a
 * form field. upload blocks the calling thread and answers on it, like HttpRequest.
 */
public class HttpFile {

    /**
     * Every file is sent with this generic binary type, whatever its name or extension.
     */
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    private final String url;
    private final Map<String, Object> params;

    private HttpFile(Builder builder) {
        this.url = builder.url;
        this.params = builder.params;
    }

    public void upload(RequestCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() instanceof File) {
                File file = (File) entry.getValue();
                // The file's own name is sent as the part's filename; OkHttp reads its content
                // when the body is written, not here.
                body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(FILE_TYPE, file));
            } else {
                // String.valueOf turns a null value into "null" and a number into its decimal
                // text, so 5 becomes "5".
                body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        HttpRequest.execute(HttpRequest.newRequest(url).post(body.build()).build(), callback);
    }

    public static class Builder {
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

        public HttpFile build() {
            return new HttpFile(this);
        }
    }
}
