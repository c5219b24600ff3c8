/*
 * Downloads an effect by asking an EffectFetcher for its details and mapping the listener's calls
 * onto a DownloadCallback. Subclasses build the result, info and error objects from the key and
 * the returned effect. The listener times each request and passes progress through unchanged.
 */
package com.ss.android.ugc.tools.effect.download

import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.download.api.DownloadCallback
import com.ss.android.ugc.tools.download.api.DownloadStarter
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher

/**
 * 去下载特效
 */
abstract class EffectDownloader<RESULT, INFO>(
        private val effectPlatform: () -> EffectFetcher
) : DownloadStarter<Effect, RESULT, INFO> {
    /**
     * effectPlatform is invoked on every start, so each download uses whatever fetcher it returns
     * at that moment.
     */
    override fun start(key: Effect, callback: DownloadCallback<Effect, RESULT, INFO>) {
        val listener = EffectListener(callback, key)
        effectPlatform().fetchEffectDetail(key, listener)
    }

    abstract fun buildResult(key: Effect, effect: Effect?): RESULT

    abstract fun buildInfo(key: Effect, effect: Effect?): INFO

    abstract fun buildErrorInfo(key: Effect, effect: Effect?, error: com.ss.android.ugc.effectmanager.common.task.d): INFO

    abstract fun buildError(key: Effect, effect: Effect?, error: com.ss.android.ugc.effectmanager.common.task.d): Exception

    private inner class EffectListener(
            private val callback: DownloadCallback<Effect, RESULT, INFO>,
            private val key: Effect
    ) : com.ss.android.ugc.effectmanager.effect.listener.d {
        /**
         * Set at construction, so a duration can be computed even if the timing restart below is
         * never called.
         */
        private var startTime = System.currentTimeMillis()

        override fun a(effect: Effect?) {
            // Restarts timing, so the durations below count only from this call.
            startTime = System.currentTimeMillis()
        }

        override fun a(effect: Effect?, progress: Int, l: Long) {
            callback.onProgress(key, progress)
        }

        override fun a(effect: Effect?, e: com.ss.android.ugc.effectmanager.common.task.d) {
            val duration = System.currentTimeMillis() - startTime
            // Duration is in milliseconds from the last timing start; the subclass builds both the
            // exception and the info from the same error.
            callback.onFailure(key, buildError(key, effect, e), buildErrorInfo(key, effect, e), duration)
        }

        override fun onSuccess(obj: Any?) {
            val duration = System.currentTimeMillis() - startTime
            // A null obj reaches buildResult and buildInfo as null; a value that is not an Effect
            // throws ClassCastException here.
            val localEffect = obj as Effect?
            callback.onSuccessWithInfo(key, buildResult(key, localEffect), buildInfo(key, localEffect), duration)
        }
    }
}
