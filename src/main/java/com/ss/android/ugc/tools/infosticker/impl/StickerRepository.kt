/*
 * Serves sticker data: the effect list comes from the emoji source, provider fetches come from the
 * data fetcher, and per-sticker download events combine a local-file check with the downloader.
 * Category lookups read the categories map, keyed by the sticker's effectId. For download events,
 * a check on the io scheduler emits an immediate success for stickers already present. Only when
 * that check emits nothing is the downloader's status stream subscribed and translated into
 * InfoStickerState values.
 */
package com.ss.android.ugc.tools.infosticker.impl

import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse
import com.ss.android.ugc.tools.download.api.DataSource2
import com.ss.android.ugc.tools.download.api.DownloadStatus
import com.ss.android.ugc.tools.infosticker.callback.EffectFilter
import com.ss.android.ugc.tools.infosticker.callback.EffectSourceApi
import com.ss.android.ugc.tools.infosticker.callback.InfoStickerListener
import com.ss.android.ugc.tools.infosticker.callback.StickerDownloader
import com.ss.android.ugc.tools.infosticker.callback.StickerStateFetcher
import com.ss.android.ugc.tools.infosticker.model.EffectCategorySource
import com.ss.android.ugc.tools.infosticker.model.EffectDownloadEvent
import com.ss.android.ugc.tools.infosticker.model.FetchResult
import com.ss.android.ugc.tools.infosticker.model.InfoStickerState
import com.ss.android.ugc.tools.infosticker.model.StickerInfo
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

class StickerRepository(
    private val dataFetcher: InfoStickerListener,
    private val stateFetcher: StickerStateFetcher,
    private val emojiDataSource: EffectSourceApi,
    val downloader: StickerDownloader,
    val fileService: EffectFilter
) : EffectCategorySource {
    /**
     * getCategory and getCategoryByName only read from this map, and a missing key yields null.
     */
    val categories = ConcurrentHashMap<String, EffectCategoryResponse>()
    override fun getCategory(infoSticker: Effect): EffectCategoryResponse? {
        return getCategoryByName(infoSticker.effectId)
    }

    override fun getCategoryByName(effectId: String): EffectCategoryResponse? {
        return categories[effectId]
    }

    override fun getEffectList(): DataSource2<Effect> {
        return emojiDataSource.getEffectSource()
    }

    override fun getDownloadEvents(infoSticker: Effect, force: Boolean): Observable<EffectDownloadEvent> {
        // Emits success at once when the sticker is already on disk, otherwise falls back to the downloader
        return Observable.create<EffectDownloadEvent> {
            // If the filter accepts the sticker, one success event is emitted before completion;
            // otherwise the stream completes empty, which hands over to switchIfEmpty.
            if (fileService.accepts(infoSticker)) {
                it.onNext(EffectDownloadEvent(infoSticker, StickerInfo(InfoStickerState.INFO_STICKER_STATE_DOWNLOAD_SUCCESS)))
            }
            it.onComplete()
        }.subscribeOn(Schedulers.io()).switchIfEmpty(Observable.defer {
            downloader.download(infoSticker, force).map {
                // PENDING and START both map to DOWNLOADING, and any status not listed maps to
                // UNKNOWN. For example, a FAILED status carrying an exception becomes a
                // DOWNLOAD_FAILED event with that same exception and its progress.
                val infoStickerState = when (it.state) {
                    DownloadStatus.PENDING, DownloadStatus.START -> InfoStickerState.INFO_STICKER_STATE_DOWNLOADING
                    DownloadStatus.SUCCESS -> InfoStickerState.INFO_STICKER_STATE_DOWNLOAD_SUCCESS
                    DownloadStatus.FAILED -> InfoStickerState.INFO_STICKER_STATE_DOWNLOAD_FAILED
                    else -> InfoStickerState.INFO_STICKER_STATE_UNKNOWN
                }
                EffectDownloadEvent(
                    it.key,
                    StickerInfo(infoStickerState),
                    it.progress,
                    it.exception
                )
            }
        })
    }

    override fun getProviderDownloadEvents(force: Boolean): Observable<FetchResult> {
        return dataFetcher.fetch()
    }
}
