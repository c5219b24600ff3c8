/*
 * Fetches panel information for a fixed panel name and adapts the callback-based
 * combineFetchPanelInfo into a single-value Observable. Each subscription starts one call with the
 * request's force-refresh flag, version, count and cursor, and the CacheListener forwards the
 * outcome. A non-null PanelInfoModel is emitted and completes the stream, while a failure or a
 * null result ends the stream with an error. prepare does nothing, and processResponse returns the
 * response unchanged.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.impl

import com.bytedance.jedi.model.fetcher.AbstractFetcher
import com.ss.android.ugc.aweme.sticker.repository.request.PanelInfoRequest
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.CacheListener
import com.ss.android.ugc.effectmanager.effect.model.PanelInfoModel
import com.ss.android.ugc.tools.effect.fetch.EffectPlatform
import com.ss.android.ugc.tools.effect.fetch.combine.combineFetchPanelInfo
import io.reactivex.Observable

class PanelFetchModel(
    val panel: String,
    val effectPlatform: EffectPlatform) : AbstractFetcher<Unit, PanelInfoModel, PanelInfoRequest, PanelInfoModel>() {
    override fun processResponse(req: PanelInfoRequest, resp: PanelInfoModel): PanelInfoModel {
        return resp
    }

    override fun prepare(param: PanelInfoRequest) {
    }

    override fun createObservable(request: PanelInfoRequest): Observable<PanelInfoModel> {
        return Observable.create<PanelInfoModel> { emitter ->
            combineFetchPanelInfo(effectPlatform,
                    panel,
                    request.forceRefresh,
                    request.version,
                    request.count,
                    request.cursor,
                    object: CacheListener {
                        override fun onFailed(e: EffectTask2) {
                            // Without this check, an error raised after disposal would be routed
                            // to RxJavaPlugins as undeliverable.
                            if (emitter.isDisposed) {
                                return
                            }
                            emitter.onError(e.exception)
                        }

                        override fun onSuccess(t: Any?) {
                            if (emitter.isDisposed) {
                                return
                            }
                            // Null passes this cast and reaches the error below, while a value of
                            // any other type throws ClassCastException here.
                            val result = t as PanelInfoModel?
                            if (result != null) {
                                emitter.onNext(result)
                                emitter.onComplete()
                                return
                            }
                            emitter.onError(IllegalArgumentException("sticker panel fetching failed"))
                        }
                    })
        }
    }

}
