/*
 * Maps each InfoStickerState onto the Status of the same meaning and wraps it in a
 * StickerDownloadState through of, which EffectDownloadEvent uses to build its state field.
 */
package com.ss.android.ugc.tools.infosticker.data.model

import com.ss.android.ugc.tools.infosticker.model.InfoStickerState

/** An info sticker's download state as the consumers of download events switch on it. */
data class StickerDownloadState(@JvmField val status: Status) {
    enum class Status {
        UNKNOWN,
        NOT_DOWNLOADED,
        DOWNLOADING,
        SUCCESS,
        FAILED
    }

    companion object {
        @JvmStatic
        fun of(state: InfoStickerState): StickerDownloadState = StickerDownloadState(
            when (state) {
                // The when is used as a value and has no else branch, so a new InfoStickerState
                // value without a branch here fails to compile.
                InfoStickerState.INFO_STICKER_STATE_UNKNOWN -> Status.UNKNOWN
                InfoStickerState.INFO_STICKER_STATE_NOT_DOWNLOAD -> Status.NOT_DOWNLOADED
                InfoStickerState.INFO_STICKER_STATE_DOWNLOADING -> Status.DOWNLOADING
                InfoStickerState.INFO_STICKER_STATE_DOWNLOAD_SUCCESS -> Status.SUCCESS
                InfoStickerState.INFO_STICKER_STATE_DOWNLOAD_FAILED -> Status.FAILED
            }
        )
    }
}
