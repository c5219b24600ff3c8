package com.ss.android.ugc.tools.infosticker.provider.model

/** Where a provider sticker's file stands on this device. */
enum class ProviderStickerState {
    PROVIDER_STICKER_STATE_UNKNOWN,
    PROVIDER_STICKER_STATE_NOT_DOWNLOAD,
    PROVIDER_STICKER_STATE_DOWNLOADING,
    PROVIDER_STICKER_STATE_DOWNLOAD_SUCCESS,
    PROVIDER_STICKER_STATE_DOWNLOAD_FAILED
}
