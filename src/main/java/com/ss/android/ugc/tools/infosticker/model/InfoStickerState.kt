package com.ss.android.ugc.tools.infosticker.model

/** Where an info sticker's package stands on this device. */
enum class InfoStickerState {
    INFO_STICKER_STATE_UNKNOWN,
    INFO_STICKER_STATE_NOT_DOWNLOAD,
    INFO_STICKER_STATE_DOWNLOADING,
    INFO_STICKER_STATE_DOWNLOAD_SUCCESS,
    INFO_STICKER_STATE_DOWNLOAD_FAILED
}
