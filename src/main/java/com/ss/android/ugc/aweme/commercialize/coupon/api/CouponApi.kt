/*
 * Wraps two GET endpoints of a Retrofit interface, built once on first use from the app's Retrofit
 * factory. The public functions pass their arguments straight through as query parameters and
 * return the Observables unchanged. Nothing is sent until a caller subscribes.
 */
package com.ss.android.ugc.aweme.commercialize.coupon.api

import com.bytedance.android.live.network.response.DataResponse
import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.ss.android.ugc.aweme.commercialize.coupon.model.Coupon
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponListResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The coupon bag's calls: a page of the user's coupons (valid or not), and one coupon's detail. */
object CouponApi {

    private interface Api {
        @GET("aweme/v1/commerce/wallet/coupon/list/")
        fun fetchCouponList(
            @Query("page") page: Int,
            @Query("count") count: Int,
            @Query("status") status: Int,
            @Query("source") source: Int
        ): Observable<DataResponse<CouponListResponse>>

        @GET("aweme/v1/commerce/wallet/coupon/detail/")
        fun fetchCoupon(
            @Query("coupon_template_id") couponTemplateId: String?,
            @Query("coupon_code") couponCode: String?
        ): Observable<DataResponse<Coupon>>
    }

    /**
     * by lazy synchronizes by default, so the client is built only once even if the first calls
     * come from two threads.
     */
    private val api: Api by lazy {
        (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory)
            .createBuilder("https://api.example").build().create(Api::class.java)
    }

    /** A page (from 1) of count coupons in status (1: valid, 4: used or expired). */
    @JvmStatic
    fun fetchCouponList(page: Int, count: Int, status: Int, source: Int): Observable<DataResponse<CouponListResponse>> =
        api.fetchCouponList(page, count, status, source)

    @JvmStatic
    fun fetchCoupon(couponTemplateId: String?, couponCode: String?): Observable<DataResponse<Coupon>> =
        api.fetchCoupon(couponTemplateId, couponCode)
}
