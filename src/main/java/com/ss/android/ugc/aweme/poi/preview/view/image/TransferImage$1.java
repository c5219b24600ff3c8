/*
 * Drives each frame of an animation that fades the image in while moving its drawn rectangle. Each
 * update sets the paint alpha from the animated fraction, copies the animated left, top, width and
 * height into transformInfo.currentRect, and invalidates so the next draw uses them.
 */
package com.ss.android.ugc.aweme.poi.preview.view.image;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TransferImage$1 implements ValueAnimator.AnimatorUpdateListener {
	public static ChangeQuickRedirect redirect;

	final TransferImage transferImage;

	TransferImage$1(TransferImage transferImage) {
		this.transferImage = transferImage;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		synchronized (this) {
			if (PatchProxy.proxy(new Object[]{animation}, this, redirect, false, 151652).isSupported) {
				return;
			}
			// The fraction runs from 0 to 1, so alpha goes from 0 to 255; at 0.5 it is (int)127.5
			// = 127. The animator must supply Float values named left, top, width and height.
			transferImage.paint.setAlpha((int) (255 * animation.getAnimatedFraction()));
			transferImage.transformInfo.currentRect.left = (Float) animation.getAnimatedValue("left");
			transferImage.transformInfo.currentRect.top = (Float) animation.getAnimatedValue("top");
			transferImage.transformInfo.currentRect.width = (Float) animation.getAnimatedValue("width");
			transferImage.transformInfo.currentRect.height = (Float) animation.getAnimatedValue("height");

			transferImage.invalidate();
		}
	}
}
