/*
 * Builds the shop-guide request from a StoreRequestParam by passing its selfUserId and
 * secSelfUserId, not userId and secUserId, to the shared StoreApi client.
 */
package com.bytedance.android.shopping.store.repository.api

import com.bytedance.android.shopping.store.repository.response.ShopGuideResponse
import com.bytedance.jedi.model.f.d
import io.reactivex.Observable

class ShopUserPropertyApi(

) : d<StoreRequestParam, ShopGuideResponse>() {
    override fun a(request: StoreRequestParam): Observable<ShopGuideResponse> {
        return StoreApi.api.getShopUserProperty(request.selfUserId, request.secSelfUserId)
    }
}
