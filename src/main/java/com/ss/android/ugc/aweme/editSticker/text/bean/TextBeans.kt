package com.ss.android.ugc.aweme.editSticker.text.bean

import com.ss.android.ugc.aweme.editSticker.common.StickerBean
import com.ss.android.ugc.effectmanager.effect.model.Effect

/** A text effect (a style drawn on a text sticker). */
class EffectTextBean(effect: Effect) : StickerBean(effect)

/** A text sticker's font or template. */
class TextBean(effect: Effect) : StickerBean(effect)
