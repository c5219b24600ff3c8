package com.ss.android.ugc.aweme.sticker

import com.ss.android.ugc.effectmanager.effect.model.Effect

/**
 * A sticker as the special sticker types list it: its effect, the category it was listed under, and
 * where it came from (sourceType 1: one of the user's own stickers, made on the device; 0: the panel's).
 */
class StickerWrapper(val effect: Effect, val categoryId: String?, val categoryKey: String?) {
    var sourceType: Int = 0

    companion object {
        @JvmStatic
        fun create(effect: Effect, categoryId: String?, categoryKey: String?): StickerWrapper =
            StickerWrapper(effect, categoryId, categoryKey)

        /** The effect as a sticker of no category; personal: one of the user's own. */
        @JvmStatic
        fun wrap(effect: Effect, personal: Boolean): StickerWrapper =
            StickerWrapper(effect, null, null).also { if (personal) it.sourceType = 1 }
    }
}
