/*
 * Turns a GuessLikeRequest into a recommendations fetch by passing its fields to
 * GuessULikeApi.fetchRecommends. The network work runs on the IO scheduler and results are
 * delivered on the Android main thread.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.guessulike

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GuessULikeModel : com.bytedance.jedi.model.f.d<GuessLikeRequest, RecommendsResponse>() {
    override fun a(req: GuessLikeRequest): Observable<RecommendsResponse> {
        return GuessULikeApi.fetchRecommends(req.page, req.size, req.itemId, req.promotionId, req.productId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
