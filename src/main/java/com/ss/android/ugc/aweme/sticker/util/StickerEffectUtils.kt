package com.ss.android.ugc.aweme.sticker.util

/** The lists' name for the sticker state checks. */
typealias StickerEffectUtils = com.ss.android.ugc.aweme.sticker.utils.StickerEffectUtils
