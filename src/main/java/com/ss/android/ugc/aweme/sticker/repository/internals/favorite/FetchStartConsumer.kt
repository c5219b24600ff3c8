/*
 * Changes the effect's favorite flag through the repository as soon as the request is subscribed,
 * before any result arrives.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.favorite

import com.ss.android.ugc.effectmanager.effect.model.Effect
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** On subscribe: applies the opposite favorite state to [effect]. */
class FetchStartConsumer(
    private val repository: StickerRepository,
    private val effect: Effect,
    private val isFavorite: Boolean
) : Consumer<Disposable> {
    /**
     * The Disposable is not used; only the moment of subscription matters.
     */
    override fun accept(t: Disposable) {
        repository.modifyFavorite(effect, !isFavorite)
    }
}
