/*
 * Holds one promotion-list request object and one user-property request object, and hands each
 * caller's StoreRequestParam straight to that object's c method. Each fetch method is a single
 * delegating call that returns the resulting Observable unchanged.
 */
package com.bytedance.android.shopping.store.repository

import com.bytedance.android.shopping.store.repository.api.ShopUserPropertyApi
import com.bytedance.android.shopping.store.repository.api.StorePromotionsApi
import com.bytedance.android.shopping.store.repository.api.StoreRequestParam
import com.bytedance.android.shopping.store.repository.response.PromotionListResponse
import com.bytedance.android.shopping.store.repository.response.ShopGuideResponse
import com.bytedance.jedi.model.i.b_2
import io.reactivex.Observable

class StoreRepository : b_2() {
    /**
     * Both request objects are created once per repository, so every fetch on this repository
     * reuses the same instances.
     */
    private val promotionsApi = StorePromotionsApi()
    private val userPropertyApi = ShopUserPropertyApi()
    fun fetchPromotions(requestParam: StoreRequestParam): Observable<PromotionListResponse> {
        return promotionsApi.c(requestParam)
    }

    fun fetchUserProperty(requestParam: StoreRequestParam): Observable<ShopGuideResponse> {
        return userPropertyApi.c(requestParam)
    }
}
