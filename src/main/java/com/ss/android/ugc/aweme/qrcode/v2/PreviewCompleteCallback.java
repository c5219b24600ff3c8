/*
 * ScanCompleteCallback that, when onComplete fires, queues PreviewCompleteCallable on
 * TaskExecutors.DEFAULT, so onPreviewReady runs on that executor instead of on the thread that
 * reported completion, for example ScannerReadyCallback's camera-ready call.
 */
package com.ss.android.ugc.aweme.qrcode.v2;

import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.TaskExecutors;

public final class PreviewCompleteCallback implements ScanQRCodeActivityV2.ScanCompleteCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ScanQRCodeActivityV2.PreviewSurfaceCallback previewCallback;

    PreviewCompleteCallback(ScanQRCodeActivityV2.PreviewSurfaceCallback surfaceCallback) {
        this.previewCallback = surfaceCallback;
    }

    @Override
    public final void onComplete() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 162211).isSupported) {
            ScanQRCodeActivityV2.PreviewSurfaceCallback surfaceCallback = this.previewCallback;
            // The callback-level hook is checked before queuing; if a patch takes it, no task is
            // created at all.
            if (!PatchProxy.proxy(new Object[0], surfaceCallback, ScanQRCodeActivityV2.PreviewSurfaceCallback.changeQuickRedirect, false, 162213).isSupported) {
                Task.call(new PreviewCompleteCallable(surfaceCallback), TaskExecutors.DEFAULT);
            }
        }
    }
}
