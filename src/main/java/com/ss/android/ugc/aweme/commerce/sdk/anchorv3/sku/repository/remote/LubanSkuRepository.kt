/*
 * Fetches SKU data for the luban path: it turns a SkuRequestParams into a call to
 * SkuApi.getLubanSkuInfo and returns the resulting Observable, set to subscribe on the io
 * scheduler.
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

class LubanSkuRepository : d<SkuRequestParams, SkuResponse>() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * A PatchProxy patch on this class may replace the whole method; otherwise the request goes to
     * the API.
     */
    override fun a(req: SkuRequestParams): Observable<SkuResponse> {
        val patchExpr = PatchProxy.proxy(arrayOf<Any>(req), this, patchRedirect, false, 66852)
        if (patchExpr.isSupported) {
            return patchExpr.result as Observable<SkuResponse>
        }
        // Null ids become empty strings, so both query parameters are always sent; a null
        // productId gives product_id with an empty value.
        val productId = req.productId ?: ""
        val pageId = req.pageId ?: ""
        // A second patch hook sits on the SkuApi companion, letting a patch supply the response in
        // place of the network call.
        val apiPatch = PatchProxy.proxy(arrayOf<Any>(productId, pageId), SkuApi.ServiceHolder, SkuApi.changeQuickRedirect, false, 66824)
        val response: Observable<SkuResponse> = if (apiPatch.isSupported) {
            apiPatch.result as Observable<SkuResponse>
        } else {
            SkuApi.api.getLubanSkuInfo(productId, pageId)
        }
        // subscribeOn moves the subscription, and so the HTTP call, onto an io thread; observers
        // need their own observeOn to receive results on another thread.
        return response
            .subscribeOn(Schedulers.io())
    }

}
