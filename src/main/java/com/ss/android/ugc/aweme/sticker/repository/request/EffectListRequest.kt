package com.ss.android.ugc.aweme.sticker.repository.request

/** A search of the panel's stickers by keyword, one page from cursor. */
data class EffectListRequest @JvmOverloads constructor(
    val keyword: String,
    val cursor: Int = 0,
    val count: Int = 20,
    val extraParams: Map<String, String>? = null
)
