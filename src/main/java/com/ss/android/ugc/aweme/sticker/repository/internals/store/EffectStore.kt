/*
 * Adapts the platform's effect fetcher to the repository's EffectFetcher interface. Each method
 * forwards a request to the platform and passes its answer on to the caller's listener, reshaping
 * it where the two callback types differ. Single effects go through fetchEffectDetail; lists go
 * through the platform's fetchEffectList. The class keeps no state of its own beyond the platform
 * it wraps.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.store

import com.ss.android.ugc.aweme.sticker.repository.api.EffectFetcher
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener
import com.ss.android.ugc.effectmanager.effect.listener.IEffectDownloadProgressListener
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener
import com.ss.android.ugc.effectmanager.effect.listener.PanelListener
import com.ss.android.ugc.effectmanager.effect.listener.j
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.net.EffectListResponse
import com.ss.android.ugc.tools.effect.fetch.combine.toFetchException

/** The repository's effect fetches and downloads, on the effect platform. */
class EffectStore(private val platform: com.ss.android.ugc.tools.effect.fetch.EffectFetcher) : EffectFetcher {

    /**
     * Each platform callback falls back to the requested effect whenever the platform hands back
     * null.
     */
    override fun fetchEffect(effect: Effect, listener: EffectFetchListener) {
        platform.fetchEffectDetail(effect, object : j {
            override fun a(started: Effect?) = listener.onStart(started ?: effect)

            // Only listeners that also implement IEffectDownloadProgressListener get progress; any
            // other listener gets none.
            override fun a(e: Effect?, progress: Int, size: Long) {
                (listener as? IEffectDownloadProgressListener)?.onProgress(e ?: effect, progress, size)
            }

            // With no error object, the reported code is -1.
            override fun a(failed: Effect?, e: d?) = listener.onFail(failed ?: effect, EffectTask2(e?.b ?: -1, e.toFetchException()))

            override fun onSuccess(downloaded: Any?) = listener.onSuccess(downloaded as Effect? ?: effect)
        })
    }

    /** The effects of the ids, as an EffectListResponse: the effects, and their children as its collection. */
    override fun fetchEffectList(ids: List<String>, extraParams: Map<String, String>?, listener: PanelListener) {
        // Passes false where fetchEffectListFiltered passes the caller's fetchCache.
        platform.fetchEffectList(ids, extraParams.orEmpty(), false, object : IFetchEffectListListener {
            override fun onSuccess(effects: List<Effect>) {
                listener.onSuccess(EffectListResponse().apply {
                    data = effects
                    // Flattens the children of all effects into one list, e.g. effects with
                    // children [a, b] and none give [a, b].
                    collection = effects.flatMap { it.childEffects.orEmpty() }
                })
            }

            override fun onFail(task: EffectTask2?) = listener.onFailure(task)
        })
    }

    override fun fetchEffectListFiltered(
        ids: List<String>, fetchCache: Boolean, extraParams: Map<String, String?>?, listener: IFetchEffectListListener
    ) {
        val params = HashMap<String, String>()
        // Null values are dropped, so {"x" to "1", "y" to null} becomes {"x": "1"}.
        extraParams?.forEach { (key, value) -> if (value != null) params[key] = value }
        platform.fetchEffectList(ids, params, fetchCache, listener)
    }
}
