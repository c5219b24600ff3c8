/*
 * Fetches SKU data for a promotion: it maps a SkuRequestParams to SkuApi.getSkuInfo and returns an
 * Observable that subscribes on the io scheduler. Like LubanSkuRepository, it lets PatchProxy
 * replace either the whole method or only the API call.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.repository.remote

import com.bytedance.jedi.model.f.d
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.api.SkuApi
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuRequestParams
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuResponse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class PromotionSkuRepository : d<SkuRequestParams, SkuResponse>() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun a(req: SkuRequestParams): Observable<SkuResponse> {
        val patchExpr = PatchProxy.proxy(arrayOf<Any>(req), this, patchRedirect, false, 66853)
        if (patchExpr.isSupported) {
            return patchExpr.result as Observable<SkuResponse>
        }
        // Null ids become empty strings, so both query parameters are always sent.
        val promotionId = req.promotionId ?: ""
        val productId = req.productId ?: ""
        // button_type is fixed at 1 in this path; promotionSource, price and the other request
        // fields are not sent.
        val apiPatch = PatchProxy.proxy(arrayOf<Any>(promotionId, productId, 1), SkuApi.ServiceHolder, SkuApi.changeQuickRedirect, false, 66823)
        val response: Observable<SkuResponse> = if (apiPatch.isSupported) {
            apiPatch.result as Observable<SkuResponse>
        } else {
            SkuApi.api.getSkuInfo(promotionId, productId, 1)
        }
        // The HTTP call runs on an io thread once subscribed; callers choose where results are
        // observed.
        return response.subscribeOn(Schedulers.io())
    }
}
