/*
 * Fresco controller listener that marks the dialog's image as loaded once the final image has been
 * set.
 */
package com.ss.android.ugc.aweme.share.invitefriends.imagecode;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

final class InviteFriendWithImageTokenDialog$1 extends BaseControllerListener<ImageInfo> {
    final   InviteFriendWithImageTokenDialog dialog;

    InviteFriendWithImageTokenDialog$1(InviteFriendWithImageTokenDialog inviteFriendWithImageTokenDialog) {
        super();
        dialog = inviteFriendWithImageTokenDialog;
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        // Only the final image sets the flag; intermediate images and failures leave it unchanged,
        // so it stays false until a full load.
        dialog.imageLoaded = true;
    }
}
