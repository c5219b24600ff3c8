/*
 * Fresco listener that passes the final image's animatable to a StickPointView and starts it when
 * autoPlay is on.
 */
package com.ss.android.ugc.aweme.shortvideo.cut.stickingpoint.view

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

class FinalImageSetListener(private val stickPointView: StickPointView,
                            private val autoPlay: Boolean) : BaseControllerListener<ImageInfo>() {

    override fun onFinalImageSet(id: String?,
                                 imageInfo: ImageInfo?,
                                 animatable: Animatable?) {

        // This is assigned even when null, so a still image clears any animatable the view held
        // before.
        stickPointView.animatable = animatable

        if (autoPlay && animatable != null) {
            animatable.start()
        }

    }

}
