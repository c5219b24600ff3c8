package com.ss.android.ugc.aweme.challenge.ui.select.log

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Runs a hashtag pick off the main thread and hands its result back on it. */
class RecommendChallengeTransformer : ObservableTransformer<Boolean, Boolean> {
    override fun apply(upstream: Observable<Boolean>): ObservableSource<Boolean> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
