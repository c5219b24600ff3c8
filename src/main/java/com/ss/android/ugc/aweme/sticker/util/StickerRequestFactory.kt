package com.ss.android.ugc.aweme.sticker.util

import com.ss.android.ugc.aweme.sticker.click.request.StickerClickRequest
import com.ss.android.ugc.aweme.sticker.click.request.StickerRequestSource
import com.ss.android.ugc.aweme.sticker.download.StickerDownloadCallbacks
import com.ss.android.ugc.effectmanager.effect.model.Effect

/** Makes the click requests the lists hand to the click controller. */
object StickerRequestFactory {
    /** A click on effect; selectedEffect is applied once downloaded (null: only downloaded). */
    @JvmStatic
    fun create(
        effect: Effect,
        position: Int,
        source: StickerRequestSource,
        selectedEffect: Effect?,
        extras: Map<String, Any?>?,
        downloadListener: StickerDownloadCallbacks.DownloadStateListener?,
        callback: Any?,
        categoryIndex: Int
    ) = StickerClickRequest(effect, position, source, extras, selectedEffect, downloadListener, callback, categoryIndex)

    /** Takes the sticker off (an effect with no id). */
    @JvmStatic
    fun createEmpty() = StickerClickRequest(Effect(""), -1, StickerRequestSource.UI_CLICK)
}
