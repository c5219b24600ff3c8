/*
 * Reports a failed favorite-list load by setting favoriteState to an ERROR resource that carries
 * the throwable.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.favorite

import com.ss.android.ugc.aweme.mvp.model.Resource
import io.reactivex.functions.Consumer

/** On error */
class FetchFailureConsumer(
    private val repository: StickerRepository
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        repository.favoriteState.value = Resource.of(Resource.Status.ERROR, t)
    }
}
