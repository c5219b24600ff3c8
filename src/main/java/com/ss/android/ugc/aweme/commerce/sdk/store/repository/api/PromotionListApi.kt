/*
 * Turns a StoreRequestParam into one promotion-list page request and pulls the items out of the
 * response. a(req) sends the paging, column, sort, category, keyword, meta and goods-type fields.
 * b(req) returns the request unchanged. a(req, resp) returns resp.promotions, which is null when
 * the response lacks a "promotions" key.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.repository.api

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.service.models.Promotion
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.model.PromotionList
import io.reactivex.Observable

class PromotionListApi :
        com.bytedance.jedi.model.f.a_2<StoreRequestParam, List<Promotion>, StoreRequestParam, PromotionList>() {
    override fun b(req: StoreRequestParam): StoreRequestParam {
        val result = PatchProxy.proxy(arrayOf<Any>(req), this, changeQuickRedirect, false, 70141)
        return if (result.isSupported) result.result as StoreRequestParam else req
    }

    override fun a(req: StoreRequestParam): Observable<PromotionList> {
        val result = PatchProxy.proxy(arrayOf<Any>(req), this, changeQuickRedirect, false, 70140)
        // Retrofit leaves null optional fields out of the query. shopVersion is not passed here,
        // so its Kotlin default of 1 is sent.
        return if (result.isSupported) result.result as Observable<PromotionList> else StoreApi.create().getStorePromotionsList(req.userId, req.secUserId, req.cursor, req.count, req.columnId, req.sort, req.categoryId, req.keyWord, req.metaParam, req.goodsType)
    }

    override fun a(req: StoreRequestParam, resp: PromotionList): List<Promotion>? {
        val result = PatchProxy.proxy(arrayOf<Any>(req, resp), this, changeQuickRedirect, false, 70142)
        return if (result.isSupported) result.result as List<Promotion>? else resp.promotions
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
