/*
 * Adapter that turns a loaded Bitmap into a Drawable for a DrawableCallback;
 * ImageLoader.fetchBitmap uses it. It passes the bitmap through ImageLoader.scaleDownBitmap, so
 * large images shrink before they are wrapped.
 */
package com.ss.android.ugc.aweme.commerce.sdk.gallery.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BitmapToDrawableCallback implements com.ss.android.ugc.aweme.base.image.callback.BitmapLoadCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final DrawableCallback callback;
    private final ImageLoader loader;

    BitmapToDrawableCallback(ImageLoader imageLoader, DrawableCallback drawableCallback) {
        this.loader = imageLoader;
        this.callback = drawableCallback;
    }

    @Override
    public final void onResult(Object result) {
        if (!PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 67855).isSupported) {
            ImageLoader imageLoader = this.loader;
            DrawableCallback drawableCallback = this.callback;
            Bitmap bitmap = (Bitmap) result;
            // A null callback drops the result. A null or recycled bitmap is reported as a null
            // drawable, so on this path the callback hears exactly once either way.
            if (!PatchProxy.proxy(new Object[]{drawableCallback, bitmap}, imageLoader, ImageLoader.patchRedirect, false, 67860).isSupported && drawableCallback != null) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    drawableCallback.onDrawableReady(new BitmapDrawable(imageLoader.scaleDownBitmap(bitmap)));
                    return;
                }
                drawableCallback.onDrawableReady(null);
            }
        }
    }
}
