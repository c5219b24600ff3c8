/*
 * Task body that calls the preview surface callback's onPreviewReady and returns null;
 * PreviewCompleteCallback submits it on TaskExecutors.DEFAULT. Two patch checks run in turn, first
 * for this callable and then for the callback's own method, and either one can substitute its
 * result and skip onPreviewReady.
 */
package com.ss.android.ugc.aweme.qrcode.v2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Callable;

public final class PreviewCompleteCallable implements Callable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ScanQRCodeActivityV2.PreviewSurfaceCallback previewCallback;

    PreviewCompleteCallable(ScanQRCodeActivityV2.PreviewSurfaceCallback surfaceCallback) {
        this.previewCallback = surfaceCallback;
    }

    @Override
    public final Object call() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 162212);
        if (proxy.isSupported) {
            return proxy.result;
        }
        ScanQRCodeActivityV2.PreviewSurfaceCallback surfaceCallback = this.previewCallback;
        // Uses the callback class's changeQuickRedirect, so a patch on the callback method can
        // skip onPreviewReady even when this callable is not patched.
        PatchProxyResult callbackProxy = PatchProxy.proxy(new Object[0], surfaceCallback, ScanQRCodeActivityV2.PreviewSurfaceCallback.changeQuickRedirect, false, 162214);
        if (callbackProxy.isSupported) {
            return callbackProxy.result;
        }
        surfaceCallback.onPreviewReady();
        return null;
    }
}
