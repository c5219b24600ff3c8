/*
 * Fetches one page of category effects for a fixed panel as an RxJava Observable. createObservable
 * first looks up the request's category in the post processor's categories map, and when that
 * entry has a fetcher it delegates to it. Otherwise it wraps the effect platform's
 * check-update-then-fetch call in Observable.create, with a CategoryEmitterListener driving the
 * emitter. prepare does nothing, and processResponse passes the response through unchanged.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.impl

import com.bytedance.jedi.model.fetcher.AbstractFetcher
import com.ss.android.ugc.aweme.sticker.repository.api.PostProcessor
import com.ss.android.ugc.aweme.sticker.repository.request.CategoryRequest
import com.ss.android.ugc.effectmanager.effect.model.CategoryEffectModel
import com.ss.android.ugc.tools.effect.fetch.EffectPlatform
import com.ss.android.ugc.tools.effect.fetch.combine.combineFetchCategoryEffectAfterCheckUpdate
import io.reactivex.Observable

internal class CategoryFetchModel(val panel: String,
                                  val effectPlatform: EffectPlatform,
                                  private val postProcessor: Lazy<PostProcessor>) : AbstractFetcher<Unit, CategoryEffectModel, CategoryRequest, CategoryEffectModel>() {
    override fun processResponse(req: CategoryRequest, resp: CategoryEffectModel): CategoryEffectModel {
        return resp
    }

    override fun prepare(param: CategoryRequest) {
    }

    override fun createObservable(request: CategoryRequest): Observable<CategoryEffectModel> {
        // A missing category and a null fetcher both yield null, so either case takes the platform
        // path below.
        return postProcessor.value.categories[request.category]?.run { fetcher?.requestCategoryEffects(request)
        } ?: Observable.create<CategoryEffectModel> { emitter ->
            val listener = CategoryEmitterListener(emitter)
            effectPlatform.combineFetchCategoryEffectAfterCheckUpdate(panel,
                    request.category,
                    request.count,
                    request.pageIndex,
                    request.pageSize,
                    request.version,
                    listener)
        }
    }

}
