package com.ss.android.ugc.aweme.sticker.click

/** The lists' name for the controller that applies a clicked sticker. */
typealias StickerClickController = com.ss.android.ugc.aweme.sticker.controller.StickerClickController
