/*
 * On each subscription, sends one modify-favorite call for the model's panel, and
 * ModifyFavoriteCallback relays the result.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.favorite

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ModifyFavoriteSubscriber(
    private val model: FavoriteStickerModel,
    private val request: ModifyFavoriteRequest
) : ObservableOnSubscribe<List<String>> {

    override fun subscribe(emitter: ObservableEmitter<List<String>>) {
        // Only the request's effect id is sent, wrapped in a one-element list, together with its
        // source tag.
        model.effectPlatform.effectManager.modifyFavoriteList(
            model.panel, listOf(request.effect.effectId), request.sourceTag, ModifyFavoriteCallback(emitter)
        )
    }
}
