/*
 * Turns the modify-favorite listener into emitter calls. A non-null id list is emitted once and
 * then completed, a failed task becomes an error, and a disposed emitter is left untouched.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.favorite

import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.FilterListener
import io.reactivex.ObservableEmitter

class ModifyFavoriteCallback(
    private val emitter: ObservableEmitter<List<String>>
) : FilterListener {
    override fun onSuccess(list: List<String>?) {
        if (emitter.isDisposed) return
        if (list != null) {
            emitter.onNext(list)
            emitter.onComplete()
        } else {
            // A null list counts as a failure, not as an empty result.
            emitter.onError(IllegalArgumentException("modify favorite sticker failed"))
        }
    }

    override fun onFailure(e: EffectTask2) {
        if (emitter.isDisposed) return
        emitter.onError(e.exception)
    }
}
