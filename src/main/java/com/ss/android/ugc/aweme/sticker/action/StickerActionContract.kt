package com.ss.android.ugc.aweme.sticker.action

/** What a sticker cell does as its sticker is shown in, or scrolled out of, the list. */
interface StickerActionContract {
    interface StickerActionCallback {
        fun onShow()

        fun onHide()
    }
}
