package com.ss.android.ugc.aweme.sticker

/** The music a sticker comes with, once fetched: its id and, when known, its title. */
interface IStickerMusic {
    val musicId: String
    val title: String?
}
