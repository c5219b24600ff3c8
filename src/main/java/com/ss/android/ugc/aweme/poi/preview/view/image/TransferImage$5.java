/*
 * Reports the end of an animation to transformListener when one is set, then clears state 1 back
 * to 0.
 */
package com.ss.android.ugc.aweme.poi.preview.view.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TransferImage$5 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect redirect;

    final TransferImage transferImage;

    TransferImage$5(TransferImage transferImage) {
        super();
        this.transferImage = transferImage;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, redirect, false, 151656).isSupported) {
            return;
        }
        if (transferImage.transformListener != null)
            transferImage.transformListener.onTransformComplete(transferImage.state, transferImage.category, transferImage.stage);

        // Unlike TransferImage$3, the reset comes after the callback, so the listener still
        // receives state 1, and the reset here does not depend on stage.
        if (transferImage.state == 1) {
            transferImage.state = 0;
        }
    }
}
