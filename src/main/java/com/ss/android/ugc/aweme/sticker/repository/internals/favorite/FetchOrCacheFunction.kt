package com.ss.android.ugc.aweme.sticker.repository.internals.favorite

import com.ss.android.ugc.effectmanager.effect.model.net.FetchFavoriteListResponse
import io.reactivex.Observable

/** Uses the cache and falls back to the fetcher when the cache is empty. */
object FetchOrCacheFunction : Function2<
        Observable<FetchFavoriteListResponse>,
        Observable<FetchFavoriteListResponse>,
        Observable<FetchFavoriteListResponse>
        > {

    override fun invoke(
        fetcher: Observable<FetchFavoriteListResponse>,
        cache: Observable<FetchFavoriteListResponse>
    ): Observable<FetchFavoriteListResponse> {
        // The fetcher runs only if the cache completes without emitting. A cache error is passed
        // on and does not trigger a fetch.
        return cache.switchIfEmpty(fetcher)
    }
}
