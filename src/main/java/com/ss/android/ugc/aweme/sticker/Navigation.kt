package com.ss.android.ugc.aweme.sticker

/** The pages the sticker panel leads to, as the host app gives them (set on StickerNavigator). */
interface Navigation
