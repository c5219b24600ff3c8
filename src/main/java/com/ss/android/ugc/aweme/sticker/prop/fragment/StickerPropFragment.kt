package com.ss.android.ugc.aweme.sticker.prop.fragment

/** The old prop panel, as its list adapter and StickerPropPanel know it. */
interface StickerPropFragment
