/*
 * When a favorite change fails, writes isFavorite back to the effect. FetchStartConsumer, given
 * the same flag, sets the opposite value.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.favorite

import com.ss.android.ugc.effectmanager.effect.model.Effect
import io.reactivex.functions.Consumer

/** On error */
class FetchErrorConsumer(
    private val repository: StickerRepository,
    private val effect: Effect,
    private val isFavorite: Boolean
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        repository.modifyFavorite(effect, isFavorite)
    }
}
