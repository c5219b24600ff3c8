package com.ss.android.ugc.aweme.sticker.presenter

/**
 * How a sticker panel is set up: favoriteShowFirst tells that the panel shows its favorites tab
 * (the category "sticker_category:favorite") and marks it when the first favorite is collected.
 */
data class StickerDataConfig(val favoriteShowFirst: Boolean = true)
