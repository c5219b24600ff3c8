package com.ss.android.ugc.aweme.sticker.presenter.handler.session

/** How applying a sticker on the camera ended. */
enum class StickerResult {
    /** The sticker took on the camera. */
    SUCCESS
}
