/*
 * Resolves one effect by id and, for music effects, also downloads the effect's first music entry.
 * fetchEffect asks the inner fetcher for a filtered list holding just that id, and
 * EffectListListener takes the first result. A music effect that the filter does not allow has its
 * music download and its effect fetch both report to one EffectDownloadTracker. Any other effect
 * goes straight to the inner fetcher with the caller's listener.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.effect

import com.ss.android.ugc.aweme.sticker.fetcher.EffectFilter
import com.ss.android.ugc.aweme.sticker.fetcher.MusicDownloadListener
import com.ss.android.ugc.aweme.sticker.fetcher.StickerEffectFetcher
import com.ss.android.ugc.aweme.sticker.utils.StickerUtils
import com.ss.android.ugc.aweme.sticker.repository.api.EffectFetcher
import com.ss.android.ugc.aweme.sticker.repository.api.MusicFetcher
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener
import com.ss.android.ugc.effectmanager.effect.listener.IEffectDownloadProgressListener
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener
import com.ss.android.ugc.effectmanager.effect.model.Effect

internal class StickerMusicEffectFetcher(
    val innerFetcher: EffectFetcher,
    private val musicFetcher: MusicFetcher
) :
    StickerEffectFetcher {

    /**
     * Decides which music effects skip the music download; the default allows none, so every music
     * effect with music gets its music fetched.
     */
    private var effectFilter: EffectFilter = DefaultEffectFilter()

    /**
     * The scene is stored under the "scene" key even when it is null.
     */
    fun fetchEffectForScene(effectId: String, scene: String?, listener: EffectFetchListener) {
        val map = HashMap<String, String?>()
        map["scene"] = scene
        fetchEffect(effectId, map, listener)
    }

    override fun fetchEffect(
        effectId: String,
        argsMap: Map<String, String?>?,
        listener: EffectFetchListener
    ) {
        innerFetcher.fetchEffectListFiltered(
            listOf(effectId),
            false,
            argsMap,
            EffectListListener(this, listener)
        )
    }

    private class EffectListListener constructor(
        private val fetcher: StickerMusicEffectFetcher,
        private val listener: EffectFetchListener
    ) : IFetchEffectListListener {

        override fun onSuccess(t: List<Effect>?) {
            // A null or empty list is reported as a failure with code -1 instead of a success.
            val dataList = t?.let {
                if (t.isNotEmpty()) {
                    t
                } else null
            } ?: return onFail(EffectTask2(-1, IllegalStateException("get effect info error")))
            // Only the first effect is used, since the request named a single id.
            val effect = dataList[0]
            if (fetcher.shouldDownloadMusic(effect)) {
                val tracker = EffectDownloadTracker(effect, EffectListenerAdapter(this, t))
                // shouldDownloadMusic has already required a non-empty music list, so the first
                // entry is the only path tried.
                val musicPath = effect.music?.get(0)
                if (effect.music != null && musicPath != null) {
                    fetcher.downloadMusic(musicPath, tracker)
                } else {
                    // With no music path, the tracker is told the music part failed, but the
                    // effect fetch below still starts.
                    tracker.onFailed()
                }
                // This fetch runs alongside the music download, and both report to the same
                // tracker.
                fetcher.innerFetcher.fetchEffect(effect = effect, listener = tracker)
            } else {
                fetcher.innerFetcher.fetchEffect(effect = effect, listener = listener)
            }
        }

        /**
         * A missing error is replaced by the same code -1 error, and no effect is passed.
         */
        override fun onFail(error: EffectTask2?) {
            listener.onFail(
                null, error ?: EffectTask2(-1, IllegalStateException("get effect info error"))
            )
        }

        private class EffectListenerAdapter constructor(
            private val owner: EffectListListener,
            private val list: List<Effect>
        ) : IEffectDownloadProgressListener {
            /**
             * Progress is not forwarded to the caller's listener.
             */
            override fun onProgress(effect: Effect?, used: Int, value: Long) {
            }

            override fun onSuccess(t: Effect?) {
                owner.listener.onSuccess(t)
            }

            override fun onFail(effect: Effect?, e: EffectTask2) {
                owner.listener.onFail(effect, e)
            }

            override fun onStart(effect: Effect?) {
                owner.listener.onStart(effect)
            }

        }
    }

    private fun shouldDownloadMusic(effect: Effect): Boolean {
        // A download is needed only when the effect is a music effect, its music list is
        // non-empty, and the filter does not allow it.
        return StickerUtils.isMusicEffect(effect) && effect.music?.isEmpty() == false && !effectFilter.isEffectAllowed(
            effect
        )
    }

    private fun downloadMusic(
        path: String,
        listener: MusicDownloadListener,
        useTtNet: Boolean = true
    ) {
        // The listener's three callbacks are passed as function references.
        musicFetcher.fetchMusic(
            path,
            useTtNet,
            listener::onProgress,
            listener::onSuccess,
            listener::onFailed
        )
    }

    private class DefaultEffectFilter : EffectFilter {
        override fun isEffectAllowed(effect: Effect): Boolean = false
    }
}
