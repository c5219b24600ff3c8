package com.ss.android.ugc.tools.infosticker.model

import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.infosticker.data.model.StickerDownloadState

/** One step of an info sticker's download: its state, the progress (0-100) while running, the failure. */
data class EffectDownloadEvent(
    @JvmField val effect: Effect,
    @JvmField val info: StickerInfo,
    @JvmField val progress: Int? = null,
    @JvmField val exception: Exception? = null
) {
    /** The same state, under the name the Java consumers read. */
    @JvmField
    val downloadStatus: StickerInfo = info

    /** The same state as the download-state consumers switch on it. */
    @JvmField
    val state: StickerDownloadState = StickerDownloadState.of(info.state)
}
