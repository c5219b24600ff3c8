/*
 * Retrofit call that pages the user's willing-goods list by cursor, count and score;
 * GoodListViewModel requests 20 per page.
 */
package com.ss.android.ugc.aweme.commerce.sdk.collection

import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface CollectionGoodApi {

    @GET("aweme/v2/shop/user/willing/list/")
    fun queryCollectionGoodList(
        @Query("cursor") cursor: Int,
        @Query("count") count: Int,
        @Query("score") score: Int
    ): Observable<CollectionGoodResponse>

    companion object ApiHolder {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
