package com.ss.android.ugc.aweme.sticker.panel.guide

/** Hears whether a sticker's guide animation loaded. */
interface GuideListener {
    fun onGuideLoaded(success: Boolean, guideId: String, type: GuideType)

    enum class GuideType {
        GIF,
        LOTTIE
    }
}
