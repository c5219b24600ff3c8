/*
 * Load listener for the dialog's main picture. When loading finishes it calls onCardImageLoaded,
 * which runs updateCard, so the card is updated once the picture is in. bindData attaches it only
 * when the model has an image URL, and the final-image-set hook does nothing beyond the patch
 * check.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.card;

import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.ui.AnimatedImageView;

public final class ImageLoadListener implements AnimatedImageView.ImageLoadFinishListener {
    public static ChangeQuickRedirect patchRedirect;
    private final ShareCardDialog card;

    ImageLoadListener(ShareCardDialog card) {
        this.card = card;
    }

    @Override
    public final void onImageLoadFinished() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 69099).isSupported) {
            return;
        }
        card.onCardImageLoaded();
    }

    @Override
    public final void onFinalImageSet(ImageInfo imageInfo) {
        if (PatchProxy.proxy(new Object[]{imageInfo}, this, patchRedirect, false, 69100).isSupported) {
            return;
        }
    }
}
