package com.ss.android.ugc.aweme.sticker.favorite

import com.ss.android.ugc.aweme.sticker.panel.StickerItem
import com.ss.android.ugc.effectmanager.effect.model.Effect

/** A sticker as an item of the favorites tab (the same sticker may also be an item of its own tab). */
class FavoriteStickerItem(effect: Effect) : StickerItem(effect)
