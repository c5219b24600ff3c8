/*
 * Declares the Retrofit endpoints that fetch SKU data, each returning an RxJava Observable of
 * SkuResponse, plus a companion that builds one shared implementation through RetrofitFactory. The
 * repositories call api unless a PatchProxy patch registered on the companion's
 * changeQuickRedirect answers first.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.api

import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface SkuApi {
    companion object ServiceHolder {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Built once when the companion is initialized; the absolute URLs on each endpoint take
         * the place of this base URL.
         */
        val api = (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory).create("https://api.example/").create(SkuApi::class.java)
    }

    @GET("https://api.example/app/v2/shop/promotion/sku/v2/")
    fun getSkuInfo(@Query("promotion_id") promotionId: String,
                   @Query("product_id") productId: String,
                   @Query("button_type") buttonType: Int): Observable<SkuResponse>

    @GET("https://api.example/app/v2/shop/promotion/luban/sku/")
    fun getLubanSkuInfo(@Query("product_id") productId: String?,
                        @Query("page_id") pageId: String?): Observable<SkuResponse>
}
