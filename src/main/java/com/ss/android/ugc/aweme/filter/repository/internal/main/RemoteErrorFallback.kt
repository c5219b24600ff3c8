package com.ss.android.ugc.aweme.filter.repository.internal.main

import com.ss.android.ugc.aweme.filter.repository.internal.FilterResponse
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/** A failed server fetch gives nothing, so the local list is asked instead. */
internal object RemoteErrorFallback : Function<Throwable, ObservableSource<out FilterResponse>> {
    override fun apply(e: Throwable): ObservableSource<out FilterResponse> = Observable.empty()
}
