/*
 * Runs when a transform animation finishes. It may record the end rectangle as the new origin and
 * may reset state, then reports state, category and stage to transformListener if one is set.
 */
package com.ss.android.ugc.aweme.poi.preview.view.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TransferImage$3 extends AnimatorListenerAdapter {
	public static ChangeQuickRedirect redirect;

	final TransferImage transferImage;

	TransferImage$3(TransferImage transferImage) {
		super();
		this.transferImage = transferImage;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		if (PatchProxy.proxy(new Object[]{animation}, this, redirect, false, 151654).isSupported) {
			return;
		}
		// At stage 201 the end rectangle becomes the origin, with each float truncated toward
		// zero, so a left of 12.8 is stored as 12.
		if (transferImage.stage == 201) {
			transferImage.originLeft = (int) transferImage.transformInfo.endRect.left;
			transferImage.originTop = (int) transferImage.transformInfo.endRect.top;
			transferImage.originWidth = (int) transferImage.transformInfo.endRect.width;
			transferImage.originHeight = (int) transferImage.transformInfo.endRect.height;
		}
		// The reset to 0 happens before the callback, so in this case the listener sees state 0
		// rather than 1.
		if ((transferImage.state == 1) && transferImage.stage == 202) {
			transferImage.state = 0;
		}
		if (transferImage.transformListener != null) {
			transferImage.transformListener.onTransformComplete(transferImage.state, transferImage.category, transferImage.stage);
		}
	}
}
