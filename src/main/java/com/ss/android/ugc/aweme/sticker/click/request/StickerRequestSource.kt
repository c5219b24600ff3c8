package com.ss.android.ugc.aweme.sticker.click.request

/** Where a sticker click comes from. */
enum class StickerRequestSource {
    /** A tap on a sticker of a panel list. */
    UI_CLICK
}
