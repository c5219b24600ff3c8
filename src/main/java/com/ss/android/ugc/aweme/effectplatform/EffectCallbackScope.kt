package com.ss.android.ugc.aweme.effectplatform

import com.ss.android.ugc.effectmanager.effect.listener.EffectListener

/** A panel request with category effects: where it was asked and who hears it, for a fallback. */
class EffectCallbackScope(
    val platform: KNEffectPlatform,
    val channel: String,
    val panel: String,
    val listener: EffectListener<Any>
)
