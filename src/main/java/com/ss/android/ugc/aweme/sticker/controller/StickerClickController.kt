package com.ss.android.ugc.aweme.sticker.controller

import com.ss.android.ugc.aweme.sticker.click.request.StickerClickRequest

/** Applies the sticker a panel list was clicked on (or starts it once its package is there). */
interface StickerClickController {
    fun onEffectSelect(request: StickerClickRequest)

    /** The same as onEffectSelect, under the name the panel's "no sticker" button uses. */
    fun handle(request: StickerClickRequest) = onEffectSelect(request)
}
