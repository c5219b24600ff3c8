// Stand-in for the maker's upload SDK (com.ss.ttuploader), which no registry serves.
// Uploading goes to the maker's storage service, which this app does not reach: start() takes the
// settings and reports a failure to the listener, so callers run their error path.
package com.ss.ttuploader;

import android.os.Handler;
import android.os.Looper;

public class TTImageUploader {
    public static final int MSG_COMPLETE = 1;
    public static final int MSG_FAIL = 2;
    public static final int MSG_PROGRESS = 3;
    /** The error code reported when no upload service is there. */
    public static final long ERROR_NO_SERVICE = -1;

    /** Set by UploaderFactory through reflection once the native library loads. */
    private boolean IsErrored = true;
    private TTImageUploaderListener listener;
    private String[] filePaths = new String[0];
    private String imageUploadDomain;
    private volatile boolean stopped;

    public void setListener(TTImageUploaderListener listener) {
        this.listener = listener;
    }

    public void setFilePath(int count, String[] paths) {
        this.filePaths = paths == null ? new String[0] : paths;
    }

    public void setImageUploadDomain(String domain) {
        this.imageUploadDomain = domain;
    }

    public void setFileUploadDomain(String domain) {
    }

    public void setSliceSize(int size) {
    }

    public void setSliceTimeout(int seconds) {
    }

    public void setSliceReTryCount(int count) {
    }

    public void setFileRetryCount(int count) {
    }

    public void setUserKey(String userKey) {
    }

    public void setAuthorization(String authorization) {
    }

    public void setEnableHttps(int enable) {
    }

    public void setOpenBoe(boolean open) {
    }

    /** Reports MSG_FAIL with ERROR_NO_SERVICE on the main thread, unless stopped first. */
    public void start() {
        final TTImageUploaderListener target = listener;
        if (target == null) {
            return;
        }
        final TTImageInfo info = new TTImageInfo();
        info.errorCode = ERROR_NO_SERVICE;
        info.message = "no upload service for " + filePaths.length + " file(s) to " + imageUploadDomain;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!stopped) {
                target.onNotify(MSG_FAIL, ERROR_NO_SERVICE, info);
            }
        });
    }

    public void stop() {
        stopped = true;
    }

    public void close() {
        stopped = true;
        listener = null;
    }
}
