/*
 * Fetches the shop author property by calling StoreApi's author endpoint. The request's selfUserId
 * and secSelfUserId go in as user_id and sec_user_id, and its userId and secUserId go in as
 * author_id and sec_author_id.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.repository.api

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.model.ShopAuthorProperty
import io.reactivex.Observable

class AuthorPropertyApi :
        com.bytedance.jedi.model.f.d<StoreRequestParam, ShopAuthorProperty>() {
    override fun a(req: StoreRequestParam): Observable<ShopAuthorProperty> {
        val result = PatchProxy.proxy(arrayOf<Any>(req), this, changeQuickRedirect, false, 70139)
        // A new StoreApi is built from the factory on every call.
        return if (result.isSupported) result.result as Observable<ShopAuthorProperty> else StoreApi.create().getShopAuthorProperty(req.selfUserId, req.secSelfUserId, req.userId, req.secUserId)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
