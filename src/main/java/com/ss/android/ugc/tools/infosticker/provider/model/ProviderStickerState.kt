package com.ss.android.ugc.tools.infosticker.provider.model

/** Where a provider sticker's file stands on this device. */
enum class ProviderStickerState {
    PROVIDER_STICKER_STATE_UNKNOWN,
    PROVIDER_STICKER_STATE_NOT_DOWNLOAD,
    PROVIDER_STICKER_STATE_DOWNLOADING,
    PROVIDER_STICKER_STATE_DOWNLOAD_SUCCESS,
    PROVIDER_STICKER_STATE_DOWNLOAD_FAILED;

    /** The short names the provider list reads the states by. */
    companion object {
        @JvmField val UNKNOWN = PROVIDER_STICKER_STATE_UNKNOWN
        @JvmField val NOT_DOWNLOAD = PROVIDER_STICKER_STATE_NOT_DOWNLOAD
        @JvmField val DOWNLOADING = PROVIDER_STICKER_STATE_DOWNLOADING
        @JvmField val DOWNLOAD_SUCCESS = PROVIDER_STICKER_STATE_DOWNLOAD_SUCCESS
        @JvmField val DOWNLOAD_FAILED = PROVIDER_STICKER_STATE_DOWNLOAD_FAILED
    }
}
