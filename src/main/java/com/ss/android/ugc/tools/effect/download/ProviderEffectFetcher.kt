/*
 * Adapts the effect platform's provider-effect detail fetch to the DownloadStarter callback
 * contract. start gets a fetcher from the supplied function and registers a FetchListener. That
 * listener relays progress, failure and success to the callback, always keyed by the original
 * request. Subclasses decide, through the abstract build methods, what result, error and info
 * objects each outcome produces.
 */
package com.ss.android.ugc.tools.effect.download

import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.ProviderEffectFetchListener
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.tools.download.api.DownloadCallback
import com.ss.android.ugc.tools.download.api.DownloadStarter
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher

abstract class ProviderEffectFetcher<RESULT, INFO>(private val effectPlatform: () -> EffectFetcher) :
    DownloadStarter<ProviderEffect, RESULT, INFO> {
    @Suppress("UNCHECKED_CAST")
    final override fun start(key: ProviderEffect, callback: DownloadCallback<ProviderEffect, RESULT, INFO>) {
        key as ProviderEffect
        // The function is called on every start, so each fetch uses whatever EffectFetcher it
        // returns at that moment.
        effectPlatform().fetchProviderEffectDetail(key, FetchListener(callback, key))
    }

    abstract fun buildResult(key: ProviderEffect, effect: ProviderEffect?): RESULT
    abstract fun buildError(
        key: ProviderEffect,
        effect: ProviderEffect?,
        task: EffectTask2?
    ): Exception?

    abstract fun buildInfo(key: ProviderEffect, effect: ProviderEffect?): INFO
    abstract fun buildInfo(
        key: ProviderEffect,
        effect: ProviderEffect?,
        task: EffectTask2?
    ): INFO

    private inner class FetchListener(val callback: DownloadCallback<ProviderEffect, RESULT, INFO>, val key: ProviderEffect) :
        ProviderEffectFetchListener {
        /**
         * Set when start creates the listener, so reported durations cover the whole fetch, in
         * milliseconds.
         */
        var startTime: Long = System.currentTimeMillis()
        override fun onProgress(effect: ProviderEffect?, progress: Int, size: Long) {
            callback.onProgress(key, progress)
        }

        /**
         * Failure info comes from the three-argument buildInfo so that the task can be included;
         * the error passed on may be null.
         */
        override fun onFail(effect: ProviderEffect?, task: EffectTask2?) {
            val endTime = System.currentTimeMillis()
            @Suppress("UNCHECKED_CAST")
            callback.onFailure(
                key, buildError(
                    key, effect, task
                ), buildInfo(key, effect, task), endTime - startTime
            )
        }

        override fun onSuccess(success: Any?) {
            // Throws ClassCastException if the platform reports anything other than a
            // ProviderEffect or null.
            success as ProviderEffect?
            val endTime = System.currentTimeMillis()
            callback.onSuccessWithInfo(
                key, buildResult(key, success), buildInfo(key, success),
                endTime - startTime
            )
        }
    }
}
