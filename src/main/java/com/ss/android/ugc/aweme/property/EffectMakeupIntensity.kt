package com.ss.android.ugc.aweme.property

import com.bytedance.keva.Keva

/**
 * The global makeup intensity (0 to 1) that scales the male makeup node of an intensity sticker: the
 * "effect_makeup_intensity" setting, kept in percent; 0 turns the intensity bar off. Full unless set.
 */
object EffectMakeupIntensity {
    const val KEY = "effect_makeup_intensity"

    @JvmStatic
    fun getValue(): Float = Keva.getRepo("av_property").getInt(KEY, 100) / 100f
}
