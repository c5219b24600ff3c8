/*
 * Computes a state for each effect in a list, keeping the same order, and marks each one
 * downloading, downloaded or not downloaded based on the downloader and the filter.
 */
package com.ss.android.ugc.tools.infosticker.impl

import com.bytedance.jedi.model.f.d
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.download.api.checkIsDownloading
import com.ss.android.ugc.tools.infosticker.callback.EffectFilter
import com.ss.android.ugc.tools.infosticker.callback.StickerDownloader
import com.ss.android.ugc.tools.infosticker.callback.StickerStateFetcher
import com.ss.android.ugc.tools.infosticker.model.InfoStickerState
import io.reactivex.Observable

class StickerStateModel(val filterService: EffectFilter, val downloader: StickerDownloader) : d<List<Effect>, List<InfoStickerState>>(), StickerStateFetcher {
    override fun a(req: List<Effect>): Observable<List<InfoStickerState>> {
        // fromCallable defers the checks until subscription, and an empty list yields an empty
        // list.
        return Observable.fromCallable {
            req.map {
                when {
                    // The in-progress check comes first, so an effect that is still downloading
                    // reports DOWNLOADING even if the filter would already accept it.
                    downloader.checkIsDownloading(it) -> InfoStickerState.INFO_STICKER_STATE_DOWNLOADING
                    filterService.accepts(it) -> InfoStickerState.INFO_STICKER_STATE_DOWNLOAD_SUCCESS
                    else -> InfoStickerState.INFO_STICKER_STATE_NOT_DOWNLOAD
                }
            }
        }
    }
}
