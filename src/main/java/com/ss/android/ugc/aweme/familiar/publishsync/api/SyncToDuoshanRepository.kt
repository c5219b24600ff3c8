/*
 * Builds a Retrofit service for the sync endpoint on every call and sends the request's text,
 * public-share and duet flags. It returns an Observable set to run on the IO scheduler, and the
 * caller chooses where results arrive.
 */
package com.ss.android.ugc.aweme.familiar.publishsync.api

import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.base.api.BaseResponse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object SyncToDuoshanRepository {

    fun sync(request: SyncRequest): Observable<BaseResponse> {
        // A new client and service are built each time, and nothing is cached between syncs.
        val api = (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory)
                .createBuilder(Api.BASE_URL).build().create(SyncToDuoshanApi::class.java)
        // The request's all flag is not passed on.
        return api.sync(request.text, request.sharePublicly, request.allowDuet).subscribeOn(
                Schedulers.io())
    }
}
