// Stand-in for the maker's upload SDK (com.ss.ttuploader), which no registry serves.
// Uploading goes to the maker's video service, which this app does not reach: start() reports a
// failure to the listener, so callers run their error path.
package com.ss.ttuploader;

import android.os.Handler;
import android.os.Looper;

public class TTVideoUploader {
    public static final int MSG_COMPLETE = 1;
    public static final int MSG_FAIL = 2;
    public static final int MSG_PROGRESS = 3;
    /** The error code reported when no upload service is there. */
    public static final long ERROR_NO_SERVICE = -1;

    /** Set by UploaderFactory through reflection once the native library loads. */
    private boolean IsErrored = true;
    private TTVideoUploaderListener listener;
    private String pathName;
    private String videoUploadDomain;
    private volatile boolean stopped;

    public void setListener(TTVideoUploaderListener listener) {
        this.listener = listener;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public void setVideoUploadDomain(String domain) {
        this.videoUploadDomain = domain;
    }

    public void setUserKey(String userKey) {
    }

    public void setAuthorization(String authorization) {
    }

    /** Reports MSG_FAIL with ERROR_NO_SERVICE on the main thread, unless stopped first. */
    public void start() {
        final TTVideoUploaderListener target = listener;
        if (target == null) {
            return;
        }
        final TTVideoInfo info = new TTVideoInfo();
        info.errorCode = ERROR_NO_SERVICE;
        info.message = "no upload service for " + pathName + " to " + videoUploadDomain;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!stopped) {
                target.onLog(MSG_FAIL, (int) ERROR_NO_SERVICE, info.message);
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
