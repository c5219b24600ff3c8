package com.ss.android.ugc.aweme.sticker.types.multi

/** The host of a multi-sticker strip; MultiStickerPanel keeps it and tells it nothing yet. */
interface MultiStickerListener
