package com.ss.android.ugc.aweme.sticker.task

/** One resource of a face sticker to fetch: key names it (and its file), url is where it is downloaded from. */
data class FaceStickerParam(val key: String, val url: String)
