package com.ss.android.ugc.aweme.sticker.common

/** The lists' name for the sticker type checks. */
typealias StickerUtils = com.ss.android.ugc.aweme.sticker.utils.StickerUtils
