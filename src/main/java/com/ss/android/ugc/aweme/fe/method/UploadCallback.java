package com.ss.android.ugc.aweme.fe.method;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.sensitiveserver.SensitiveUploader;

/**
 * Hears a qualification photo's upload for FeBridgeMethod and sends the page the "image" answer on
 * the main thread: the file id and url, or status 0 with the reason.
 */
public final class UploadCallback implements SensitiveUploader.UploadListener {
    public static ChangeQuickRedirect patchRedirect;
    final FeBridgeMethod host;

    UploadCallback(FeBridgeMethod host) {
        this.host = host;
    }

    @Override
    public void onSuccess(String fileId, String url) {
        new Handler(Looper.getMainLooper()).post(new ImageUploadResultRunnable(this, fileId, url));
    }

    @Override
    public void onFailed(String message) {
        new Handler(Looper.getMainLooper()).post(() -> host.sendResult("image", host.buildResultJson(0, message, "")));
    }
}
