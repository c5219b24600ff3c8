/*
 * Builds a Lottie guide item for an effect only when extra params exist and report valid Lottie
 * data, and returns null otherwise; its listener wraps the given GuideFactory.
 */
package com.ss.android.ugc.aweme.sticker.panel.guide

import com.google.gson.Gson
import com.ss.android.ugc.effectmanager.effect.model.Effect

internal class LottieGuideFactory(private val outer: GuideFactory): (Effect, ExtraParams?, Gson) -> GuideItem? {
    override fun invoke(t: Effect, u: ExtraParams?, i: Gson): GuideItem? {
        return if (u?.isLottieValid() == true) LottieGuideItem(t, u, LottieGuideListener(outer)) else null
    }
}
