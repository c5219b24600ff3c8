/*
 * Applies each frame of an animation that moves and scales the image without touching alpha. The
 * animated left, top, width and height go into transformInfo.currentRect, and the animated scale
 * goes into transformInfo.scale, before invalidate requests a redraw.
 */
package com.ss.android.ugc.aweme.poi.preview.view.image;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TransferImage$2 implements ValueAnimator.AnimatorUpdateListener {
	public static ChangeQuickRedirect redirect;

	final TransferImage transferImage;
	TransferImage$2(TransferImage transferImage) {
		this.transferImage = transferImage;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		synchronized (this) {
			if (PatchProxy.proxy(new Object[]{animation}, this, redirect, false, 151653).isSupported) {
				return;
			}
			transferImage.transformInfo.currentRect.left = (Float) animation.getAnimatedValue("left");
			transferImage.transformInfo.currentRect.top = (Float) animation.getAnimatedValue("top");
			transferImage.transformInfo.currentRect.width = (Float) animation.getAnimatedValue("width");
			transferImage.transformInfo.currentRect.height = (Float) animation.getAnimatedValue("height");
			// The animator must also supply a Float named scale alongside the four rectangle
			// values.
			transferImage.transformInfo.scale = (Float) animation.getAnimatedValue("scale");

			transferImage.invalidate();
		}
	}
}
