/*
 * On each subscription, asks the effect manager for the favorite list of the model's panel. A new
 * FavoriteListCallback relays the outcome to this emitter.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.favorite

import com.ss.android.ugc.effectmanager.effect.model.net.FetchFavoriteListResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class FavoriteListSubscriber(
    private val model: FavoriteListModel
) : ObservableOnSubscribe<FetchFavoriteListResponse> {
    override fun subscribe(emitter: ObservableEmitter<FetchFavoriteListResponse>) {
        model.effectPlatform.effectManager.fetchFavoriteList(model.panel, FavoriteListCallback(emitter))
    }
}
