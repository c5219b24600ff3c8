/*
 * QR code image view that, when a cached QR image file exists, loads it through Fresco and also
 * decodes it into a placeholder drawable. setData starts both: a controller load from the file
 * URI, and a background LocalBitmapCallable whose result ImageLoadContinuation passes to
 * applyLoadedImage on the UI thread. The usingCachedImage flag set in setData makes onFailure skip
 * the base class's failure handling. createDecoder supplies a DefaultQrDecoder to the base class.
 */
package com.ss.android.ugc.aweme.qrcode.v2;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import bolts.Task;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.qrcode.QrCodeParams;
import com.ss.android.ugc.aweme.qrcode.model.DefaultQrDecoder;
import com.ss.android.ugc.aweme.qrcode.model.QrDecoder;

public final class QrCodeDraweeView extends BaseQrDraweeView {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final QrDecoder createDecoder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 162288);
        if (proxy.isSupported) {
            return (QrDecoder) proxy.result;
        }
        return new DefaultQrDecoder();
    }

    /**
     * Runs on a background thread; returns null when no file is cached or when building the
     * drawable throws, so the decode never fails the task.
     */
    final BitmapDrawable loadLocalBitmap() throws Exception {
        BitmapDrawable bitmapDrawable = null;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 162287);
        if (proxy.isSupported) {
            return (BitmapDrawable) proxy.result;
        }
        try {
            if (this.imageCache.isCached()) {
                bitmapDrawable = new BitmapDrawable(getResources(), this.imageCache.getFile().getAbsolutePath());
            }
            return bitmapDrawable;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Runs on the UI thread; a null result, from no cache or a failed decode, leaves the hierarchy
     * untouched.
     */
    final Object applyLoadedImage(Task task) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 162285);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Fade duration is set to zero so the placeholder shows at once, and CENTER_CROP scales it
        // to fill the view.
        if (task.getResult() != null) {
            ((GenericDraweeHierarchy) this.qrImageView.getHierarchy()).setFadeDuration(0);
            ((GenericDraweeHierarchy) this.qrImageView.getHierarchy()).setPlaceholderImage((Drawable) task.getResult(), ScalingUtils.ScaleType.CENTER_CROP);
            this.placeholderApplied = true;
        }
        return null;
    }

    @Override
    public final void setData(QrCodeParams fVar) {
        if (!PatchProxy.proxy(new Object[]{fVar}, this, changeQuickRedirect, false, 162286).isSupported) {
            // The base class handles the params first; the cached-file branch below only adds to
            // that.
            super.setData(fVar);
            if (this.imageCache.isCached()) {
                this.usingCachedImage = true;
                Uri fromFile = Uri.fromFile(this.imageCache.getFile());
                // Evicting the file URI from Fresco's caches makes the controller read the file
                // again instead of reusing an older decoded image for the same path.
                Fresco.getImagePipeline().evictFromCache(fromFile);
                // setOldController lets Fresco reuse the current controller; controllerListener
                // receives this load's success or failure.
                this.qrImageView.setController(((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setUri(fromFile).setOldController(this.qrImageView.getController())).setControllerListener(this.controllerListener).build());
                // The load callback is optional, so it is null-checked before being told that
                // loading started.
                if (this.loadCallback != null) {
                    this.loadCallback.onLoadStarted();
                }
                // Decode the cached file off the main thread, then show it as placeholder
                Task.callInBackground(new LocalBitmapCallable(this)).continueWith(new ImageLoadContinuation(this), Task.UI_THREAD_EXECUTOR);
            }
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        // Once usingCachedImage is set, failures are dropped here; this class sets it only in
        // setData and never clears it.
        if (!PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 162284).isSupported && !this.usingCachedImage) {
            super.onFailure(exc);
        }
    }

    public QrCodeDraweeView(Context context) {
        super(context);
    }
}
