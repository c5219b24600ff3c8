package com.ss.android.ugc.aweme.sticker.factory

/** The panel's name for the factory of click requests. */
typealias StickerRequestFactory = com.ss.android.ugc.aweme.sticker.util.StickerRequestFactory
