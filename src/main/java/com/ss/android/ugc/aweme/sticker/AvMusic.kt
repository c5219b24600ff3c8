package com.ss.android.ugc.aweme.sticker

/** The sticker trackers' name for a sticker's music. */
typealias AvMusic = IStickerMusic
