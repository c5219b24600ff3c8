package com.ss.android.ugc.aweme.sticker.utils

import com.ss.android.ugc.effectmanager.effect.model.Effect

/** What a sticker is, read from its types. */
object StickerUtils {
    /** The type of a sticker that plays its own music. */
    const val TYPE_MUSIC = "music"

    @JvmStatic
    fun isMusicEffect(effect: Effect?): Boolean = effect?.types?.contains(TYPE_MUSIC) == true
}
