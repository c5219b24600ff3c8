/*
 * Turns any video fetch error into a single false, so the promotion load carries on without video
 * data.
 */
package com.bytedance.android.shopping.store

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

object VideoFetchFallback : Function<Throwable, ObservableSource<Boolean>> {

    override fun apply(error: Throwable): ObservableSource<Boolean> = Observable.just(false)
}
