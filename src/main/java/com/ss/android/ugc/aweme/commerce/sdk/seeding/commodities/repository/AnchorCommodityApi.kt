/*
 * Declares the Retrofit GET for one page of a seed tab's goods, returned as an RxJava Observable.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.commodities.repository

import com.ss.android.ugc.aweme.commerce.sdk.seeding.commodities.response.AnchorCommodityResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The goods of a seed page's goods tab, paged. */
interface AnchorCommodityApi {
    /**
     * tab_id and seed_id are non-null, so every request names both. The integer cursor and count
     * choose which slice of goods comes back.
     */
    @GET("/aweme/v1/shop/seeding/promotion/list/")
    fun queryAnchorCommodities(
        @Query("tab_id") tabId: String,
        @Query("seed_id") seedId: String,
        @Query("cursor") cursor: Int,
        @Query("count") count: Int
    ): Observable<AnchorCommodityResponse>

    companion object {
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
