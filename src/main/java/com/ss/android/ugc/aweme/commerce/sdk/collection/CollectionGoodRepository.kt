/*
 * Fetches one page of favourite goods through a Retrofit service. The query param's cursor, count
 * and score go into the API call, and the returned Observable is subscribed on the io scheduler.
 */
package com.ss.android.ugc.aweme.commerce.sdk.collection

import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.bytedance.jedi.model.fetcher.Fetcher
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/** Asks the server for one page of the user's favourite goods, off the main thread. */
class CollectionGoodRepository : Fetcher<CollectionGoodQueryParam, CollectionGoodResponse>() {

    /**
     * Built on the first request and reused by all later ones.
     */
    private val api: CollectionGoodApi by lazy {
        (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory)
            .createBuilder("https://api.example").build().create(CollectionGoodApi::class.java)
    }

    override fun request(req: CollectionGoodQueryParam): Observable<CollectionGoodResponse> =
        api.queryCollectionGoodList(req.cursor, req.count, req.score).subscribeOn(Schedulers.io())
}
