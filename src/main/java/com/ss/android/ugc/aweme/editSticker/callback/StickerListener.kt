/*
 * Reports success or failure of sticker and effect downloads; failures carry a throwable and an
 * id.
 */
package com.ss.android.ugc.aweme.editSticker.callback

interface StickerListener {
    fun onStickerSuccess()
    fun onEffectSuccess()
    fun onStickerError(th: Throwable?, id: String?)
    fun onEffectError(th: Throwable?, id: String?)

}
