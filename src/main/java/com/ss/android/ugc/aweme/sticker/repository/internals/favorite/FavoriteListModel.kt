/*
 * Exposes the favorite-list fetch as a fetcher keyed by Unit, so it has a single entry. Each load
 * returns a new Observable that starts the fetch only when it is subscribed.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.favorite

import com.bytedance.jedi.model.fetcher.Fetcher
import com.ss.android.ugc.effectmanager.effect.model.net.FetchFavoriteListResponse
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher
import io.reactivex.Observable

class FavoriteListModel(
    val panel: String,
    val effectPlatform: EffectFetcher
) : Fetcher<Unit, FetchFavoriteListResponse>() {
    override fun load(req: Unit): Observable<FetchFavoriteListResponse> {
        return Observable.create(FavoriteListSubscriber(this))
    }
}
