package com.ss.android.ugc.aweme.sticker.panel.guide

/** Passes a GIF guide's load to the factory's listener. */
internal class GifGuideListener(private val outer: GuideFactory) : GuideListener {
    override fun onGuideLoaded(success: Boolean, guideId: String, type: GuideListener.GuideType) {
        outer.listener?.onGuideLoaded(success, guideId, type)
    }
}

/** Passes a Lottie guide's load to the factory's listener. */
internal class LottieGuideListener(private val outer: GuideFactory) : GuideListener {
    override fun onGuideLoaded(success: Boolean, guideId: String, type: GuideListener.GuideType) {
        outer.listener?.onGuideLoaded(success, guideId, type)
    }
}
