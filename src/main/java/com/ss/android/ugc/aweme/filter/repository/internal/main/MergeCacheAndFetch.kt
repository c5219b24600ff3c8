/*
 * Combines a cached and a fetched filter stream. A non-fallback cached result is preferred, and
 * the fetch runs only when the cache yields nothing.
 */
package com.ss.android.ugc.aweme.filter.repository.internal.main

import com.ss.android.ugc.aweme.filter.repository.internal.FilterResponse

import io.reactivex.Observable

import kotlin.jvm.functions.Function2

internal class MergeCacheAndFetch(
    private val coordinator: FilterFetchCoordinator
) : Function2<Observable<FilterResponse>, Observable<FilterResponse>, Observable<FilterResponse>> {

    override fun invoke(
        fetcher: Observable<FilterResponse>,
        cache: Observable<FilterResponse>
    ): Observable<FilterResponse> {
        // Pending updates are pushed only if the fetch is actually subscribed, which means only
        // when the cache produced nothing usable.
        return fetcher.doOnNext {
            coordinator.updatePendingUpdates(it.data.filters)
        }.let {
            // ignore fallback response
            cache.flatMap { if (it.fallback) Observable.empty() else Observable.just(it) }
                .onExceptionResumeNext(Observable.empty())
                .switchIfEmpty(it)
        }
    }
}
