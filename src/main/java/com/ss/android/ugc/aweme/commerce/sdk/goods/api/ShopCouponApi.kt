/*
 * Fetches a goods item's shop coupons with one GET request and returns a bolts Task. The Retrofit
 * service is built on the first fetch and then reused.
 */
package com.ss.android.ugc.aweme.commerce.sdk.goods.api

import bolts.Task
import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import retrofit2.http.GET
import retrofit2.http.Query

/** The shop coupons that a goods item can take. */
object ShopCouponApi {

    private interface Api {
        @GET("aweme/v2/shop/coupons/new/")
        fun fetchCoupons(@Query("promotion_id") promotionId: String?): Task<CouponListResponse2>
    }

    /**
     * Kotlin's lazy builds the service once, under a lock by default.
     */
    private val api: Api by lazy {
        (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory)
            .createBuilder("https://api.example").build().create(Api::class.java)
    }

    @JvmStatic
    fun fetchCoupons(promotionId: String?): Task<CouponListResponse2> = api.fetchCoupons(promotionId)
}
