package com.ss.android.ugc.aweme.sticker.select

import com.ss.android.ugc.effectmanager.effect.model.Effect

/** Hears the sticker applied on the camera change (null: no sticker). */
interface StickerSelectedListener {
    fun onStickerSelected(effect: Effect?)
}
