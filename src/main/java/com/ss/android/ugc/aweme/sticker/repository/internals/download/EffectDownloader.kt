package com.ss.android.ugc.aweme.sticker.repository.internals.download

import com.ss.android.ugc.aweme.sticker.repository.api.DownloadInfo2
import com.ss.android.ugc.aweme.sticker.repository.api.EffectFetchRequest
import com.ss.android.ugc.aweme.sticker.repository.api.EffectSelector
import com.ss.android.ugc.aweme.sticker.repository.api.EffectStore
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.effect.download.AbstractDownloader

/**
 * The sticker downloads: at most maxConcurrency at once, one task per effect however often it is
 * asked for; each task is run by the starter (the effect with its music).
 */
class EffectDownloader(
    private val starter: EffectSelector,
    maxConcurrency: Int
) : AbstractDownloader<EffectFetchRequest, Effect, DownloadInfo2>(maxConcurrency), EffectStore {

    override fun getTaskKey(key: EffectFetchRequest): String = key.effect.effectId.takeIf { !it.isNullOrEmpty() } ?: key.effect.id

    override fun startDownload(key: EffectFetchRequest, callback: com.ss.android.ugc.tools.download.api.DownloadCallback<EffectFetchRequest, Effect, DownloadInfo2>) {
        starter.start(key, callback)
    }

    /** The observer hears how each download ended. */
    fun registerObserver(observer: StickerEffectCallback) {
        setObserver(observer)
    }

    /** True when the effect can be applied now; else, with startDownload, its download starts. */
    override fun selectEffect(effect: Effect, startDownload: Boolean): Boolean {
        if (starter.applyEffect(effect, false)) {
            return true
        }
        if (startDownload) {
            download(EffectFetchRequest(effect), true).subscribe({}, {})
        }
        return false
    }
}
