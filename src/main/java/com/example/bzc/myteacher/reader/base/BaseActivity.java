/*
 * Ties each screen's lifecycle to the app-wide activity list. It runs network calls off the UI
 * thread and returns their parsed JSON on it. It also turns a gallery or camera result into a JPEG
 * in the cache folder. Subclasses must set their layout in init, because afterInitView, setTitle
 * and clickBack look up views straight afterwards.
 */
package com.example.bzc.myteacher.reader.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * Base of the app's screens. onCreate calls init (sets the content view) and then afterInitView,
 * and keeps the activity in SoftApplication's list while it lives. getHttp/postHttp run a request
 * on ThreadUtil and hand a code-0 answer to setHttpData on the UI thread under the given name.
 * getfromAlbum/getTackPhoto let the user pick or shoot a picture, which arrives as a file path in
 * onPictureSelectorResult.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * These codes let onActivityResult recognise the two picture requests it started; results
     * carrying any other code are passed over.
     */
    private static final int REQUEST_ALBUM = 9001;
    private static final int REQUEST_CAMERA = 9002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is registered before init, so it is listed even if a subclass finishes it
        // during setup; onDestroy still removes it.
        SoftApplication.getInstance().activities.add(this);
        // init must call setContentView before afterInitView runs, because afterInitView
        // implementations call findViewById.
        init();
        afterInitView();
    }

    @Override
    protected void onDestroy() {
        SoftApplication.getInstance().activities.remove(this);
        super.onDestroy();
    }

    public abstract void init();

    /**
     * This hook is empty by default; subclasses override it to wire their views once the layout
     * exists.
     */
    public void afterInitView() {
    }

    /**
     * Shows the text in the title bar (layout_title).
     */
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.title_tv)).setText(title);
    }

    /**
     * Makes the title bar's back arrow close this screen.
     */
    public void clickBack() {
        // The layout must contain back_arrow; otherwise findViewById returns null and this call
        // throws.
        findViewById(R.id.back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void getHttp(String name, String url, Map<String, Object> params) {
        // The request is built on the calling thread. Only the network call runs on the ThreadUtil
        // executor, and the callback hops back to the UI thread.
        final HttpRequest request = new HttpRequest.Builder().setUrl(url).setParams(params).build();
        final RequestCallback callback = answerTo(name);
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(callback);
            }
        });
    }

    public void postHttp(String name, String url, Map<String, Object> params) {
        final HttpRequest request = new HttpRequest.Builder().setUrl(url).setParams(params).build();
        // Same flow as getHttp except for the verb; a null params map is passed through to the
        // builder as is.
        final RequestCallback callback = answerTo(name);
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.post(callback);
            }
        });
    }

    /**
     * Posts a body that is already JSON text.
     */
    public void postHttp(String name, String url, String json) {
        // fastjson's JSONObject is a Map, so the parsed body reuses the map overload. Text that is
        // not valid JSON fails here, on the calling thread.
        postHttp(name, url, JSON.parseObject(json));
    }

    /**
     * Receives each successful (code 0) answer of getHttp/postHttp, on the UI thread.
     */
    public void setHttpData(String name, JSONObject response) {
    }

    /**
     * Code 0 goes to setHttpData; any other code or a failure shows its message.
     */
    private RequestCallback answerTo(final String name) {
        // Each request gets its own callback carrying its name, so a screen with several requests
        // can tell their answers apart in setHttpData.
        return new RequestCallback() {
            @Override
            public void onSuccess(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // getIntValue yields 0 when "code" is absent, so an answer without a code
                        // field is treated as success.
                        JSONObject response = JSON.parseObject(result);
                        if (response.getIntValue("code") == 0) {
                            setHttpData(name, response);
                        } else {
                            Toast.makeText(BaseActivity.this, response.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onFailed(final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A transport failure only shows its message; setHttpData is not called.
                        Toast.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };
    }

    /**
     * Opens the gallery to choose one image.
     */
    public void getfromAlbum() {
        // ACTION_PICK on the external images URI returns the chosen image as a content URI in
        // data.getData().
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
    }

    /**
     * Opens the camera once the camera permission is granted.
     */
    public void getTackPhoto() {
        // The capture intent starts only after the runtime camera permission is granted. If it is
        // denied, nothing is started and onPictureSelectorResult is never called.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.CAMERA)
                .onGranted(permissions -> startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA))
                .start();
    }

    /**
     * Receives the path of the picked or shot picture, copied into the cache folder; null when
     * the copy failed.
     */
    public void onPictureSelectorResult(String path) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, null results and request codes other than the two above leave here
        // before any file is created.
        if (resultCode != RESULT_OK || data == null || (requestCode != REQUEST_ALBUM && requestCode != REQUEST_CAMERA)) {
            return;
        }
        String path = null;
        // A millisecond timestamp gives each pick its own file name in the app cache folder.
        File file = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (requestCode == REQUEST_ALBUM) {
                // Album picks arrive as a content URI. The stream is copied in 8192-byte chunks,
                // and each write uses only the count that read returned.
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
            } else {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // path is set only after the whole copy succeeded, so any IOException leaves it null.
            path = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This runs on the UI thread, as onActivityResult does, so receivers may update views
        // directly.
        onPictureSelectorResult(path);
    }
}
