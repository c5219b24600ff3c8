/*
 * Fetches one page of a store's promotion list. b returns the param unchanged, a maps the param's
 * fields onto getStorePromotionsList, and the list of PromotionItem is read from the response's
 * promotions field.
 */
package com.bytedance.android.shopping.store.repository.api

import com.bytedance.android.shopping.store.dto.PromotionItem
import com.bytedance.android.shopping.store.repository.response.PromotionListResponse
import com.bytedance.jedi.model.f.a_2
import io.reactivex.Observable

class StorePromotionsApi(
) : a_2<StoreRequestParam, List<PromotionItem>, StoreRequestParam, PromotionListResponse>() {
    override fun b(request: StoreRequestParam): StoreRequestParam {
        return request
    }

    override fun a(
        request: StoreRequestParam,
        response: PromotionListResponse
    ): List<PromotionItem>? {
        // This can be null, since the declared return type allows it.
        return response.promotions
    }

    override fun a(request: StoreRequestParam): Observable<PromotionListResponse> {
        // categoryId is sent as user_shop_category_id, and shop_version is always sent as 1.
        return StoreApi.api.getStorePromotionsList(
            request.userId,
            request.secUserId,
            request.cursor,
            request.count,
            request.columnId, request.sort, request.categoryId, request.keyWord,
            request.metaParam,
            request.goodsType,
            1L
        )
    }
}
