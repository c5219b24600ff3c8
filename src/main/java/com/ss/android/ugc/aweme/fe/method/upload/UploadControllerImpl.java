package com.ss.android.ugc.aweme.fe.method.upload;

import android.app.Activity;

import com.ss.android.ugc.aweme.fe.method.FeUploadContext;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Checks that the page is still open and that the file asked for is there and readable, then hands
 * its path to the listener; otherwise tells the listener why not (code 0).
 */
public class UploadControllerImpl implements UploadController {
    private final WeakReference<Activity> activityRef;
    private final FeUploadContext.UploadListener listener;
    private final FeUploadContext uploadContext;

    public UploadControllerImpl(WeakReference<Activity> activityRef, FeUploadContext.UploadListener listener, FeUploadContext uploadContext) {
        this.activityRef = activityRef;
        this.listener = listener;
        this.uploadContext = uploadContext;
    }

    @Override
    public void start() {
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity == null || activity.isFinishing()) {
            listener.onFailed(0, "the page is closed");
            return;
        }
        String path = uploadContext.filePath;
        if (path != null && path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        File file = path == null || path.isEmpty() ? null : new File(path);
        if (file == null || !file.isFile() || !file.canRead()) {
            listener.onFailed(0, "no such file");
            return;
        }
        listener.onFileReady(file.getAbsolutePath());
    }
}
