/*
 * Declares the Retrofit endpoints for long-video browsing, playback and purchase: episode panel,
 * detail, DRM play token, history and stats reporting, order creation and order-status lookup.
 * Each call returns an RxJava Observable of a BaseResponse subclass, and Gson fills its fields by
 * their serialized names. The companion builds one Api implementation when the class loads, using
 * the app's base URL. The private constructor makes the companion's instance the only LongVideoApi
 * object.
 */
package com.ss.android.ugc.aweme.longvideov3.api

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.video.PlayTokenAuth
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.longvideov3.model.LongAweme
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

class LongVideoApi private constructor() {
    /**
     * Result of createOrder. orderId starts at 0 and keeps that value when the response has no
     * order_id key.
     */
    class CreateOrderResponse: BaseResponse() {
        @SerializedName("order_id")
        @JvmField
        var orderId: Long? = 0L
        @SerializedName("cash_desk_params")
        @JvmField
        var cashDeskParams: String? = null
    }

    class PanelResponse : BaseResponse() {
        /**
         * Holds one page of LongAweme entries for a panel request, fetched with a cursor and
         * count. It stays null if the key is missing.
         */
        @SerializedName("laweme_list")
        @JvmField
        var awemeList: List<LongAweme>? = null
    }

    class OrderStatusResponse : BaseResponse() {
        @SerializedName("order_status")
        @JvmField
        var orderStatus: Int? = 0
    }

    class DrmAuthTokenResponse : BaseResponse() {
        @SerializedName("token_auth")
        @JvmField
        var tokenAuth: PlayTokenAuth? = null
    }

    interface Api {
        @GET("/aweme/v1/lvideo/panel/")
        fun getPanel(@Query("album_id") albumId: String?,
                     @Query("cursor") cursor: Int?,
                     @Query("count") count: Int?): Observable<PanelResponse>

        @GET("/aweme/v1/lvideo/detail/")
        fun getLongVideoDetail(@Query("compass_id") compassId: String?,
                               @Query("album_id") albumId: String?,
                               @Query("eid") episodeId: String?,
                               @Query("seq") seq: Int?): Observable<LongVideoDetailResponse>

        @GET("/aweme/v1/lvideo/token/")
        fun getDrmAuthToken(@Query("video_id") videoId: String?): Observable<DrmAuthTokenResponse>

        /**
         * seq and msec are non-null Ints, so every history submission must supply both, while the
         * album and episode ids may be null.
         */
        @FormUrlEncoded
        @POST("/aweme/v1/lvideo/submit/history/")
        fun submitHistory(@Field("album_id") albumId: String?,
                         @Field("episode_id") episodeId: String?,
                         @Field("seq") seq: Int,
                         @Field("msec") msec: Int): Observable<BaseResponse>

        @FormUrlEncoded
        @POST("/aweme/v1/lvideo/create/order/")
        fun createOrder(@Field("product_id") productId: Long?,
                        @Field("album_id") albumId: Long?,
                        @Field("episode_id") episodeId: Long?): Observable<CreateOrderResponse>

        /**
         * Posts a play_delta together with aid and eid. delta is a plain Int and cannot be
         * omitted.
         */
        @FormUrlEncoded
        @POST("/aweme/v1/lvideo/stats/")
        fun stats(@Field("aid") aid: String?,
                          @Field("eid") eid: String?,
                          @Field("play_delta") delta: Int): Observable<BaseResponse>
        
        /**
         * Takes an order id such as the one returned in CreateOrderResponse. The server returns
         * the status as an Int code.
         */
        @GET("/aweme/v1/lvideo/get/order/status/")
        fun orderStatus(@Query("order_id") orderId: Long?): Observable<OrderStatusResponse>
        
    }

    companion object {
        @JvmField
        val instance: LongVideoApi = LongVideoApi()

        /**
         * JvmStatic gives Java callers a static getter. The client is built once, when the
         * companion initializes, before any call goes through api.
         */
        @JvmStatic
        val api: Api = (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService)
                .createNewRetrofit(com.ss.android.ugc.aweme.app.api.Api.BASE_URL)
                .create(Api::class.java)
    }
}
