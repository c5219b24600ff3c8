/*
 * Gives the store page one entry point for three fetches: the promotion list, batch video details
 * and the shop user property. Each fetch is passed to its own API object and comes back as an
 * Observable. The author-property API has no wrapping method and is exposed as a field instead.
 * Every method first asks PatchProxy and returns the patch's result when one is supported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.repository

import com.bytedance.jedi.model.i.b_2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.api.AuthorPropertyApi
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.api.PromotionListApi
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.api.ShopUserPropertyApi
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.api.StoreRequestParam
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.api.VideoDetailApi
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.model.PromotionList
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.model.ShopUserProperty
import com.ss.android.ugc.aweme.detail.model.BatchDetailList
import io.reactivex.Observable

class StoreRepository : b_2() {
    private val promotionsApi = PromotionListApi()
    private val videoDetailApi = VideoDetailApi()
    private val userPropertyApi = ShopUserPropertyApi()
    @JvmField
    val authorPropertyApi = AuthorPropertyApi()

    fun fetchPromotions(requestParam: StoreRequestParam): Observable<PromotionList> {
        val result = PatchProxy.proxy(arrayOf<Any>(requestParam), this, changeQuickRedirect, false, 70134)
        return if (result.isSupported) result.result as Observable<PromotionList> else promotionsApi
                .c(requestParam)
    }

    fun fetchVideosDetail(awemeIds: List<String>): Observable<BatchDetailList> {
        val result = PatchProxy.proxy(arrayOf<Any>(awemeIds), this, changeQuickRedirect, false, 70136)
        // The ids are joined into one bracketed, comma-separated string before being passed on:
        // ["7","9"] becomes "[7,9]" and an empty list becomes "[]".
        return if (result.isSupported) result.result as Observable<BatchDetailList> else videoDetailApi
                .c(awemeIds.joinToString(separator = ",", prefix = "[", postfix = "]"))
    }

    fun fetchUserProperty(requestParam: StoreRequestParam): Observable<ShopUserProperty> {
        val result = PatchProxy.proxy(arrayOf<Any>(requestParam), this, changeQuickRedirect, false, 70135)
        return if (result.isSupported) result.result as Observable<ShopUserProperty> else userPropertyApi
                .c(requestParam)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
