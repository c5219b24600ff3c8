/*
 * Handles a loaded favorite list in two ordered steps: it stores the list in favoriteListModel
 * under the Unit key, then publishes it.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.favorite

import com.ss.android.ugc.aweme.mvp.model.Resource
import com.ss.android.ugc.effectmanager.effect.model.net.FetchFavoriteListResponse
import io.reactivex.functions.Consumer

/** On next */
class FetchSuccessConsumer(
    private val repository: StickerRepository
) : Consumer<FetchFavoriteListResponse> {
    override fun accept(response: FetchFavoriteListResponse) {
        // Storing first means the model already holds the list when favoriteState observers are
        // notified.
        repository.favoriteListModel.set(Unit, response)
        repository.favoriteState.value = Resource.of(Resource.Status.SUCCESS, response)
    }
}
