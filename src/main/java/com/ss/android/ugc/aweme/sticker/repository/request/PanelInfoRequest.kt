package com.ss.android.ugc.aweme.sticker.repository.request

/** A load of the panel's info (its tabs and a page of its default tab); forceRefresh skips the cached copy. */
data class PanelInfoRequest @JvmOverloads constructor(
    val forceRefresh: Boolean = false,
    val version: String = "",
    val count: Int = 0,
    val cursor: Int = 0
)
