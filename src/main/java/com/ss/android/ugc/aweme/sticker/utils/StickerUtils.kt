package com.ss.android.ugc.aweme.sticker.utils

import com.ss.android.ugc.aweme.sticker.presenter.StickerState
import com.ss.android.ugc.effectmanager.effect.model.Effect

/** What a sticker is, read from its types, and whether the camera takes sticker taps now. */
object StickerUtils {
    /** The type of a sticker that plays its own music. */
    const val TYPE_MUSIC = "music"

    /** The type of a sticker the panel treats apart (it is not clicked by itself when the panel opens). */
    const val TYPE_SPECIAL = "special"

    /** The type of a sticker that is a game played on the camera. */
    const val TYPE_GAME = "game"

    @JvmStatic
    fun isGameEffect(effect: Effect?): Boolean = effect?.types?.contains(TYPE_GAME) == true

    /** A sticker made by a designer: it names its designer. */
    @JvmStatic
    fun isDesignerSticker(effect: Effect?): Boolean = !effect?.designerId.isNullOrEmpty()

    @JvmStatic
    fun isMusicEffect(effect: Effect?): Boolean = effect?.types?.contains(TYPE_MUSIC) == true

    @JvmStatic
    fun isSpecialEffect(effect: Effect?): Boolean = effect?.types?.contains(TYPE_SPECIAL) == true

    /** Taps on stickers are ignored while the camera's sticker state is locked (recording). */
    @JvmStatic
    fun shouldIgnoreSelection(state: StickerState?): Boolean = state?.isLocked == true
}
