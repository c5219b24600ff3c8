/*
 * Declares a Retrofit service that fetches a paged list of discount videos for a city and a
 * location, and exposes it through a companion getter. The getter runs the whole factory chain on
 * every read, and nothing is cached in this file.
 */
package com.ss.android.ugc.aweme.poi.dou.api

import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.ss.android.ugc.aweme.app.api.Api
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface PoiDouDiscountApi {
    companion object Provider {
        val api: PoiDouDiscountApi
            get() {
                return (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory)
                        .create(Api.API_HOST)
                        .create(PoiDouDiscountApi::class.java)
            }
    }

    /**
     * Each parameter becomes a query string entry. The return type is an Observable, so the caller
     * picks the threads for the request and the callback.
     */
    @GET("/aweme/v1/poi/doudiscount/aweme/list/")
    fun requestDouDiscountAwemeList(@Query("city_code") cityCode: String,
                                    @Query("cursor") cursor: Long,
                                    @Query("count") count: Int,
                                    @Query("longitude") longitude: String,
                                    @Query("latitude") latitude: String):
            Observable<DouDiscountResponse>
}
