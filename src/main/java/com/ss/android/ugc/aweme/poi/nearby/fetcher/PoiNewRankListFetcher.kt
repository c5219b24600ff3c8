/*
 * Fetches one POI rank page from the rank info endpoint by city code and rank code. The Retrofit
 * API is built once per fetcher from the base URL, and each request's Observable subscribes on the
 * IO scheduler, so the network call runs off the calling thread.
 */
package com.ss.android.ugc.aweme.poi.nearby.fetcher

import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.bytedance.jedi.model.f.d
import com.ss.android.config.ApiConfig
import com.ss.android.ugc.aweme.poi.model.rank.PoiRankPageStruct
import com.ss.android.ugc.aweme.poi.nearby.requests.PoiNewRankParams
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.Query

class PoiNewRankListFetcher : d<PoiNewRankParams, PoiRankPageStruct>() {

    private val api: PoiRankInfoApi = (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory).create(ApiConfig.BASE_URL).create(PoiRankInfoApi::class.java)

    override fun a(req: PoiNewRankParams): Observable<PoiRankPageStruct> {
        // Only cityCode and rankCode are taken from PoiNewRankParams, so changing its other fields
        // does not change this request.
        return api.getRankList(req.cityCode, req.rankCode).subscribeOn(Schedulers.io())
    }


    interface PoiRankInfoApi {

        @GET("/aweme/v1/poi/rank/v2/info/")
        fun getRankList(
                @Query("city_code") cityCode: String,
                @Query("rank_code") rankCode: String
                ): Observable<PoiRankPageStruct>
    }
}
