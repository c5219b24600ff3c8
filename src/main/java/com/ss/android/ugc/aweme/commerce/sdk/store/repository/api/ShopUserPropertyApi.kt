/*
 * Requests the viewer's shop user property using only the request's selfUserId and secSelfUserId.
 * userId, the paging fields and the filter fields are ignored here.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.repository.api

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.model.ShopUserProperty
import io.reactivex.Observable

class ShopUserPropertyApi : com.bytedance.jedi.model.f.d<StoreRequestParam, ShopUserProperty>() {
    override fun a(req: StoreRequestParam): Observable<ShopUserProperty> {
        val result = PatchProxy.proxy(arrayOf<Any>(req), this, changeQuickRedirect, false, 70147)
        // A fresh StoreApi is built per call, unless a supported patch supplies the result.
        return if (result.isSupported) result.result as Observable<ShopUserProperty> else StoreApi.create().getShopUserProperty(req.selfUserId, req.secSelfUserId)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
