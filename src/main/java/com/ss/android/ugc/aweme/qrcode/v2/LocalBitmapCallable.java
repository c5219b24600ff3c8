/*
 * Background task body for QrCodeDraweeView.setData: call returns loadLocalBitmap's drawable built
 * from the cached QR image file, or null, which ImageLoadContinuation then applies.
 */
package com.ss.android.ugc.aweme.qrcode.v2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Callable;

public final class LocalBitmapCallable implements Callable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final QrCodeDraweeView view;

    LocalBitmapCallable(QrCodeDraweeView qrCodeDraweeView) {
        this.view = qrCodeDraweeView;
    }

    @Override
    public final Object call() throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 162282);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Returns null rather than throwing when nothing is cached or decoding fails.
        return this.view.loadLocalBitmap();
    }
}
