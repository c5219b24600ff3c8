/*
 * Declares one Retrofit GET on the same rate/aweme path as PoiRateApi.requestPoiSpuRateList,
 * returning an Observable of PoiRateAwemeResponse; create() builds its client the same way against
 * ApiConfig.API_HOST.
 */
package com.ss.android.ugc.aweme.poi.rate.api

import com.ss.android.config.ApiConfig
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface PoiSpuRateAwemeApi{
    /**
     * The query names sent match requestPoiSpuRateList, but the argument order differs, so callers
     * switching between the two must reorder positional arguments.
     */
    @GET("/aweme/v1/poi/rate/aweme/")
    fun requestPoiSpuRateAweme(@Query("spu_id")spuId:String,
                               @Query("cursor")cursor:Long,
                               @Query("count")count:Int,
                               @Query("poi_id")poiId:String,
                               @Query("item_has_more")itemHasMore:Int,
                               @Query("rate_aweme_type")rateAwemeType:Int):Observable<PoiRateAwemeResponse>
    companion object{
        // Builds a new API instance on every call
        fun create(): PoiSpuRateAwemeApi =
            (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService)
                .createNewRetrofit(ApiConfig.API_HOST)
                .create(PoiSpuRateAwemeApi::class.java)
    }
}
