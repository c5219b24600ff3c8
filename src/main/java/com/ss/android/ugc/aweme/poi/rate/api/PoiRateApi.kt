/*
 * Declares Retrofit endpoints for submitting a rating on a point of interest, reading one rating
 * back, and fetching a list of ratings, each returned as an RxJava Observable of a parsed
 * response. The companion create() casts the result of
 * RetrofitService.createIRetrofitServicebyMonsterPlugin to IRetrofitService, builds a Retrofit
 * client against ApiConfig.API_HOST and derives the implementation from this interface.
 */
package com.ss.android.ugc.aweme.poi.rate.api

import retrofit2.http.FormUrlEncoded
import com.ss.android.config.ApiConfig
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PoiRateApi {

    @FormUrlEncoded
    @POST("/aweme/v1/poi/rate/")
    fun ratePoi(@Field("poi_id") poiId: String,
                @Field("rate_score") rateScore: Int,
                @Field("object_type") objectType: Int,
                @Field("object_id") objectId: String,
                @Field("spu_id") spuId: String,
                @Field("coupon_id") couponId: String): Observable<PoiRateResponse>

    /**
     * Sends the same identifying values as query parameters rather than form fields, and parses
     * the reply into the same PoiRateResponse type that ratePoi uses.
     */
    @GET("/aweme/v1/poi/rate/detail/")
    fun requestRate(@Query("poi_id")poiId:String,
                    @Query("object_type")objectType:Int,
                    @Query("object_id")objectId: String,
                    @Query("spu_id")spuId:String,
                    @Query("coupon_id")couponId:String):Observable<PoiRateResponse>

    @GET("/aweme/v1/poi/rate/aweme/")
    fun requestPoiSpuRateList(@Query("poi_id")poiId:String,
                             @Query("spu_id")spuId:String,
                             @Query("cursor")cursor:Long,
                             @Query("count")count:Int,
                             @Query("item_has_more")itemHasMore:Int,
                             @Query("rate_aweme_type")rateAwemeType:Int):Observable<PoiRateAwemeResponse>
    companion object {
        // Builds a new API instance on every call
        fun create(): PoiRateApi =
            (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService)
                .createNewRetrofit(ApiConfig.API_HOST)
                .create(PoiRateApi::class.java)
    }
}
