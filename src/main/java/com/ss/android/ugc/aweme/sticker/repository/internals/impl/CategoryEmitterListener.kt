package com.ss.android.ugc.aweme.sticker.repository.internals.impl

import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.effectmanager.effect.listener.u
import com.ss.android.ugc.effectmanager.effect.model.CategoryEffectModel
import com.ss.android.ugc.tools.effect.fetch.combine.toFetchException
import io.reactivex.ObservableEmitter

/** Hands a category page to the stream that asked for it: the page then the end, or the failure. */
internal class CategoryEmitterListener(private val emitter: ObservableEmitter<CategoryEffectModel>) : u {
    override fun onSuccess(page: CategoryEffectModel?) {
        if (emitter.isDisposed) return
        if (page == null) {
            emitter.onError(IllegalArgumentException("sticker category fetching failed"))
            return
        }
        emitter.onNext(page)
        emitter.onComplete()
    }

    override fun a(e: d?) {
        if (emitter.isDisposed) return
        emitter.onError(e.toFetchException())
    }
}
