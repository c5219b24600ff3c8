/*
 * Keeps one process-wide StickerListener in a volatile field, so a listener set on one thread is
 * seen on others; setting null clears it.
 */
package com.ss.android.ugc.aweme.editSticker

import com.ss.android.ugc.aweme.editSticker.callback.StickerListener

/** The listener of text-sticker and text-effect downloads. */
object StickerListenerHolder {
    @Volatile
    private var listener: StickerListener? = null

    @JvmStatic
    fun getListener(): StickerListener? = listener

    @JvmStatic
    fun setListener(stickerListener: StickerListener?) {
        listener = stickerListener
    }
}
