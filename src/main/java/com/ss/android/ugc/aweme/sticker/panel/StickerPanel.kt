package com.ss.android.ugc.aweme.sticker.panel

/** A panel of stickers the camera shows and hides. */
interface StickerPanel {
    fun show()

    fun hide()

    /** The panel is taken off its host. */
    fun onDetach()
}
