/*
 * Keeps a map from URL to a pending task (target file plus listener), filled by add; download
 * removes the task and streams the URL's body into the file on a new thread. Every listener call
 * is posted through a Handler on the main looper, so progress, cancel and finish reach the UI
 * thread in the order the worker posted them. Because download removes the entry, each add allows
 * one download, and a second download of the same URL without a new add does nothing. add and
 * download lock the singleton, while fetch never touches the map.
 */
package com.example.bzc.myteacher.reader.updateApk;

import android.os.Handler;
import android.os.Looper;

import com.example.bzc.myteacher.reader.http.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads files in the background: add names the target file and the listener for a URL,
 * download fetches it. The listener hears the progress and the end on the UI thread; a failed
 * download is dropped with its partial file.
 */
public class DownloadManager {

    private static DownloadManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by URL, so a second add for the same URL replaces the earlier task if that one has not
     * started.
     */
    private final Map<String, Task> tasks = new HashMap<>();

    private static class Task {
        File file;
        DownloadListner listener;
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public synchronized void add(String url, String filePath, String fileName, DownloadListner listener) {
        Task task = new Task();
        task.file = new File(filePath, fileName);
        task.listener = listener;
        tasks.put(url, task);
    }

    public synchronized void download(final String url) {
        // Removing rather than reading the entry means a task runs at most once per add, and a URL
        // that was never added is ignored.
        final Task task = tasks.remove(url);
        if (task == null) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                fetch(url, task);
            }
        }.start();
    }

    private void fetch(String url, final Task task) {
        task.file.getParentFile().mkdirs();
        try {
            // The address goes through HttpRequest.resolveUrl before the connection opens; only
            // the connect timeout is set here.
            HttpURLConnection connection = (HttpURLConnection) new URL(HttpRequest.resolveUrl(url)).openConnection();
            connection.setConnectTimeout(5000);
            // A length of -1 (unknown) or 0 means no progress is ever reported, only the final
            // callback.
            long total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(task.file)) {
                byte[] buffer = new byte[8192];
                long received = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    received += count;
                    if (total > 0) {
                        // A fraction from 0 to 1: 4096 of 16384 bytes gives 0.25. It is a final
                        // local so each posted Runnable keeps its own value.
                        final float progress = (float) received / total;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                task.listener.onProgress(progress, true);
                            }
                        });
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any IO failure, including one while writing, deletes the partial file before
            // onCancel is posted, and the early return keeps onFinished from being posted as well.
            task.file.delete();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    task.listener.onCancel();
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                task.listener.onFinished();
            }
        });
    }
}
