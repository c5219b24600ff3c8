/*
 * Turns the listener-style favorite-list fetch into RxJava signals. A non-null response is emitted
 * once and then completed, a failed task becomes an error, and a disposed emitter gets nothing.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.favorite

import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.ModelListener
import com.ss.android.ugc.effectmanager.effect.model.net.FetchFavoriteListResponse
import io.reactivex.ObservableEmitter

class FavoriteListCallback(
    private val emitter: ObservableEmitter<FetchFavoriteListResponse>
) : ModelListener {
    override fun onSuccess(response: FetchFavoriteListResponse?) {
        if (emitter.isDisposed) return
        if (response != null) {
            emitter.onNext(response)
            emitter.onComplete()
        } else {
            // A null response is treated as a failure rather than an empty success, so downstream
            // never receives null.
            emitter.onError(IllegalArgumentException("favorite list fetching failed"))
        }
    }

    override fun onFailure(e: EffectTask2) {
        if (emitter.isDisposed) return
        emitter.onError(e.exception)
    }
}
