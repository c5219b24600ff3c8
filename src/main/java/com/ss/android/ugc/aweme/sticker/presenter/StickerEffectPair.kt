package com.ss.android.ugc.aweme.sticker.presenter

import com.ss.android.ugc.effectmanager.effect.model.Effect

/** A change of the applied sticker: the one before and the one now (null: none). */
data class StickerEffectPair(val previous: Effect?, val current: Effect?)
