package com.ss.android.ugc.aweme.sticker.repository.internals.favorite

import com.ss.android.ugc.effectmanager.effect.model.net.FetchFavoriteListResponse
import io.reactivex.Observable

/** The favorite list last fetched, kept under the one (Unit) key. */
class FavoriteListCache {
    @Volatile
    private var response: FetchFavoriteListResponse? = null

    fun set(key: Unit, value: FetchFavoriteListResponse) {
        response = value
    }

    fun value(): FetchFavoriteListResponse? = response

    /** The kept list, or nothing (an empty stream) before the first fetch. */
    fun get(key: Unit): Observable<FetchFavoriteListResponse> =
        Observable.defer { response?.let { Observable.just(it) } ?: Observable.empty() }
}
