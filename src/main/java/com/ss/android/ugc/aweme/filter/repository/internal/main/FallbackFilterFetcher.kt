/*
 * Fetches filters from the remote source first, letting RemoteErrorFallback handle remote errors.
 * The local source is used only when the remote chain completes without emitting anything.
 */
package com.ss.android.ugc.aweme.filter.repository.internal.main

import com.bytedance.jedi.model.g.e
import com.ss.android.ugc.aweme.filter.repository.internal.FilterFetcher
import com.ss.android.ugc.aweme.filter.repository.internal.FilterResponse
import com.ss.android.ugc.aweme.filter.repository.util.emptyState

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class FallbackFilterFetcher(
    private val localFetcher: FilterFetcher,
    private val remoteFetcher: FilterFetcher
) : e<FilterResponse>(), FilterFetcher {

    // Falls back to the local data when the remote fetch yields nothing
    override fun b(): Observable<FilterResponse> {
        // switchIfEmpty subscribes to the local fetch only after the remote chain has completed
        // with zero items.
        return remoteFetcher.a().onErrorResumeNext(RemoteErrorFallback).switchIfEmpty(localFetcher.a().onErrorResumeNext(
            Function<Throwable, ObservableSource<out FilterResponse>> {
            // If the local fetch also fails, this emits emptyState with the flag set to true, so
            // the stream does not error.
            Observable.just(FilterResponse(emptyState, true))
        }))
    }
}
