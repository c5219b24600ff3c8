package com.ss.android.ugc.aweme.sticker.panel.guide

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.ss.android.ugc.effectmanager.effect.model.Effect

/**
 * Makes the guide of a picked sticker from its extra: a Lottie guide when it names a Lottie
 * animation, else a GIF guide when it names a GIF, else none. The guides report to listener.
 */
class GuideFactory(val listener: GuideListener?) {
    private val gson = Gson()
    private val factories: List<(Effect, ExtraParams?, Gson) -> GuideItem?> =
        listOf(LottieGuideFactory(this), GifGuideFactory(this))

    fun create(effect: Effect): GuideItem? {
        val params = try {
            effect.extra?.takeIf { it.isNotBlank() }?.let { gson.fromJson(it, ExtraParams::class.java) }
        } catch (e: JsonParseException) {
            null
        }
        for (factory in factories) {
            factory(effect, params, gson)?.let { return it }
        }
        return null
    }
}
