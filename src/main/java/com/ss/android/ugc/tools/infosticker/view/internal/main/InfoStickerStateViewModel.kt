/*
 * Turns the repository's download events for one sticker into item states for the list. Each event
 * becomes an ItemState that carries the effect, a DownloadState and an integer progress. The
 * mapping lives in a stateless singleton, so every call reuses the same instance.
 */
package com.ss.android.ugc.tools.infosticker.view.internal.main

import androidx.lifecycle.LifecycleOwner

import com.bytedance.jedi.arch.ItemState
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.download.api.DownloadState
import com.ss.android.ugc.tools.infosticker.model.EffectCategorySource
import com.ss.android.ugc.tools.infosticker.model.EffectDownloadEvent
import com.ss.android.ugc.tools.infosticker.model.InfoStickerState
import com.ss.android.ugc.tools.infosticker.view.internal.base.BaseInfoStickerStateViewModel

import io.reactivex.Observable
import io.reactivex.functions.Function

class InfoStickerStateViewModel(
        lifecycleOwner: LifecycleOwner,
        private val repository: EffectCategorySource
) : BaseInfoStickerStateViewModel<Effect>(lifecycleOwner) {

    /**
     * Emits one item state per repository event; completion and errors of that stream pass through
     * the map unchanged.
     */
    override fun fetchItemState(sticker: Effect): Observable<ItemState<Effect, DownloadState, Int>> {
        return repository
                .getDownloadEvents(sticker, true)
                .map(StateMapper)
    }

    private object StateMapper : Function<EffectDownloadEvent, ItemState<Effect, DownloadState, Int>> {

        override fun apply(event: EffectDownloadEvent): ItemState<Effect, DownloadState, Int> {
            // Each known sticker state maps to the DownloadState of the same meaning, and any
            // other value falls back to UNKNOWN. A missing progress becomes 0.
            return ItemState(event.effect, when (event.info.state) {
                InfoStickerState.INFO_STICKER_STATE_UNKNOWN -> DownloadState.UNKNOWN
                InfoStickerState.INFO_STICKER_STATE_DOWNLOADING -> DownloadState.DOWNLOADING
                InfoStickerState.INFO_STICKER_STATE_NOT_DOWNLOAD -> DownloadState.NOT_DOWNLOAD
                InfoStickerState.INFO_STICKER_STATE_DOWNLOAD_SUCCESS -> DownloadState.DOWNLOAD_SUCCESS
                InfoStickerState.INFO_STICKER_STATE_DOWNLOAD_FAILED -> DownloadState.DOWNLOAD_FAILED
                else -> DownloadState.UNKNOWN
            },
                    event.progress ?: 0)
        }

    }

}
