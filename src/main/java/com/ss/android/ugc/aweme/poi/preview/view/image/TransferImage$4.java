/*
 * Applies each frame of an animation that fades in, scales and moves the image, then invalidates
 * the view so it redraws.
 */
package com.ss.android.ugc.aweme.poi.preview.view.image;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TransferImage$4 implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect redirect;

    final TransferImage transferImage;

    TransferImage$4(TransferImage transferImage) {
        this.transferImage = transferImage;
    }

    public final void onAnimationUpdate(ValueAnimator animation) {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{animation}, this, redirect, false, 151655).isSupported) {
                return;
            }
            // Alpha comes from the fraction rather than from an animated value: a fraction of 0.25
            // gives (int)63.75 = 63, and a fraction of 1 gives 255.
            int alpha = (int) (255 * animation.getAnimatedFraction());
            transferImage.paint.setAlpha(alpha);
            // The same alpha goes to the paint for this draw and to transformInfo.alpha, so the
            // stored transform state matches what is drawn.
            transferImage.transformInfo.alpha = alpha;

            // The animator must supply scale and the four rectangle values as Floats under these
            // exact names.
            transferImage.transformInfo.scale = (Float) animation.getAnimatedValue("scale");
            transferImage.transformInfo.currentRect.left = (Float) animation.getAnimatedValue("left");
            transferImage.transformInfo.currentRect.top = (Float) animation.getAnimatedValue("top");
            transferImage.transformInfo.currentRect.width = (Float) animation.getAnimatedValue("width");
            transferImage.transformInfo.currentRect.height = (Float) animation.getAnimatedValue("height");

            transferImage.invalidate();
        }
    }
}
