/*
 * Static variant of the QR image view: setParams lets the base class handle the params, then, when
 * a cached QR image file exists, points the Fresco controller at that file. Unlike
 * QrCodeDraweeView it does not evict the cache, build a placeholder or change failure handling.
 * createDecoder supplies a DefaultQrDecoder.
 */
package com.ss.android.ugc.aweme.qrcode.v2;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.qrcode.QrCodeParams;
import com.ss.android.ugc.aweme.qrcode.model.DefaultQrDecoder;
import com.ss.android.ugc.aweme.qrcode.model.QrDecoder;

public final class QrCodeStaticImageView extends BaseQrImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final QrDecoder createDecoder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 162290);
        if (proxy.isSupported) {
            return (QrDecoder) proxy.result;
        }
        return new DefaultQrDecoder();
    }

    @Override
    public final void setParams(QrCodeParams fVar) {
        if (!PatchProxy.proxy(new Object[]{fVar}, this, changeQuickRedirect, false, 162289).isSupported) {
            super.setParams(fVar);
            if (this.imageCache.isCached()) {
                // With no cached file, whatever controller the base class set stays in place; the
                // old controller is passed so Fresco can reuse it.
                this.qrImageView.setController(((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setUri(Uri.fromFile(this.imageCache.getFile())).setOldController(this.qrImageView.getController())).setControllerListener(this.controllerListener).build());
            }
        }
    }

    public QrCodeStaticImageView(Context context) {
        super(context);
    }
}
