package com.ss.android.ugc.aweme.sticker.panel.guide

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.meituan.robust.ChangeQuickRedirect

/** Hears the GIF guide load: tells the guide's listener, and plays the GIF for the guide's duration. */
internal class GuideAnimationListener(@JvmField val guideItem: GifGuideItem) : BaseControllerListener<ImageInfo>() {

    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        guideItem.listener?.onGuideLoaded(true, guideItem.guideId, GuideListener.GuideType.GIF)
        if (animatable != null && guideItem.isVisible) {
            play(animatable)
        }
    }

    override fun onFailure(id: String?, throwable: Throwable?) {
        guideItem.listener?.onGuideLoaded(false, guideItem.guideId, GuideListener.GuideType.GIF)
    }

    /** Starts the animation, and stops it once the guide's duration has passed. */
    fun play(animatable: Animatable) {
        animatable.start()
        guideItem.guideView?.postDelayed(GuideAnimationStopper(this, animatable), guideItem.params.duration)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
