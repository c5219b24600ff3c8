/*
 * Wraps a callback-based platform request in a cold Observable. Each subscription to fetch calls
 * the subclass's fetchFromPlatform. On success the callback emits the transformed result and
 * completes; on failure it ends the stream with an error.
 */
package com.ss.android.ugc.tools.resource.support.page

import com.bytedance.jedi.model.g.e
import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher
import com.ss.android.ugc.tools.effect.fetch.combine.toFetchException
import com.ss.android.ugc.tools.infosticker.model.FetchResult
import io.reactivex.Observable

/** Fetches a panel's channel from the effect platform, once a subscription, as a FetchResult. */
abstract class EffectPageFetcher(
    private val effectPlatform: () -> EffectFetcher,
    private val panelSupplier: () -> String
) : e<FetchResult>() {

    interface FetchCallback<in RESPONSE> {
        fun onSuccess(response: RESPONSE)

        fun onFailure(e: d?)
    }

    /**
     * Receives the suppliers themselves, so a subclass reads the platform and the panel name only
     * when a subscription starts the request.
     */
    protected abstract fun fetchFromPlatform(
        effectPlatform: () -> EffectFetcher,
        panelSupplier: () -> String,
        listener: FetchCallback<EffectChannelResponse>
    )

    protected abstract fun transform2(t: EffectChannelResponse?): FetchResult

    fun fetch(): Observable<FetchResult> = Observable.create { emitter ->
        fetchFromPlatform(effectPlatform, panelSupplier, object : FetchCallback<EffectChannelResponse> {
            override fun onSuccess(response: EffectChannelResponse) {
                emitter.onNext(transform2(response))
                emitter.onComplete()
            }

            override fun onFailure(e: d?) {
                // The platform error, which may be null, is converted by toFetchException before
                // it ends the stream.
                emitter.onError(e.toFetchException())
            }
        })
    }

    /**
     * Each call returns a new fetch, whose platform request runs once per subscription.
     */
    override fun b(): Observable<FetchResult> = fetch()
}
