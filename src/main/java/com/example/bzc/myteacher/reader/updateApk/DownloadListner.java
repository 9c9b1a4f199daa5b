/*
 * Implementations are told of pauses, cancels, progress and completion. Progress is a fraction, so
 * 0.25 means a quarter of the file has arrived, or 25 percent.
 */
package com.example.bzc.myteacher.reader.updateApk;

/**
 * Hears how one download of DownloadManager goes; every call comes on the UI thread.
 */
public interface DownloadListner {

    void onPause();

    void onCancel();

    /**
     * progress is the part of the file received so far, 0 to 1; isFractionFloat is true while
     * the file is still arriving.
     */
    void onProgress(float progress, boolean isFractionFloat);

    /**
     * The whole file is saved.
     */
    void onFinished();
}
