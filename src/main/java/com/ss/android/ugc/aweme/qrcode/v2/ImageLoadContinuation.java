/*
 * Bolts continuation bound to one QrCodeDraweeView: QrCodeDraweeView.setData chains it after
 * LocalBitmapCallable on Task.UI_THREAD_EXECUTOR, so applyLoadedImage receives the finished
 * background task on the main thread.
 */
package com.ss.android.ugc.aweme.qrcode.v2;

import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ImageLoadContinuation implements Continuation {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final QrCodeDraweeView view;

    ImageLoadContinuation(QrCodeDraweeView qrCodeDraweeView) {
        this.view = qrCodeDraweeView;
    }

    @Override
    public final Object then(Task task) throws Exception {
        // A patch claiming this call returns its own result and skips applyLoadedImage.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 162283);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return this.view.applyLoadedImage(task);
    }
}
