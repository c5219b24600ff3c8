package com.ss.android.ugc.aweme.sticker.click.request

import com.ss.android.ugc.aweme.sticker.download.StickerDownloadCallbacks
import com.ss.android.ugc.effectmanager.effect.model.Effect

/** A click on a sticker that the click controller applies: the sticker, its place in its list, where the click came from. */
data class StickerClickRequest(
    @JvmField val effect: Effect,
    @JvmField val position: Int,
    @JvmField val source: StickerRequestSource,
    @JvmField val extras: Map<String, Any?>? = null,
    /** The sticker to apply once downloaded (null: the download alone). */
    @JvmField val selectedEffect: Effect? = null,
    /** Hears the sticker's download. */
    @JvmField val downloadListener: StickerDownloadCallbacks.DownloadStateListener? = null,
    @JvmField val callback: Any? = null,
    @JvmField val categoryIndex: Int = -1
)
