/*
 * Fetches the promotion response for a product and page. a(req) maps the shared request parameter
 * onto the form call, while b and the two-argument a pass the request and the response through
 * unchanged. Each method first offers the call to its patch redirect and returns the patched
 * result when the proxy reports it as supported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.api

import com.bytedance.jedi.model.f.a_2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.LubanPromotionResponse
import io.reactivex.Observable

class LubanPromotionModel : a_2<AnchorV3PromotionRequestParam,
        LubanPromotionResponse, AnchorV3PromotionRequestParam, LubanPromotionResponse>() {

    override fun a(req: AnchorV3PromotionRequestParam, resp: LubanPromotionResponse): LubanPromotionResponse {
        val result = PatchProxy.proxy(arrayOf<Any?>(req, resp), this, patchRedirect, false, 66702)
        if (result.isSupported) {
            return (result.result as LubanPromotionResponse)
        }
        return resp
    }

    override fun b(req: AnchorV3PromotionRequestParam): AnchorV3PromotionRequestParam {
        val result = PatchProxy.proxy(arrayOf<Any?>(req), this, patchRedirect, false, 66701)
        if (result.isSupported) {
            return (result.result as AnchorV3PromotionRequestParam)
        }
        return req
    }

    override fun a(req: AnchorV3PromotionRequestParam): Observable<LubanPromotionResponse> {
        val result = PatchProxy.proxy(arrayOf<Any?>(req), this, patchRedirect, false, 66703)
        if (result.isSupported) {
            return result.result as Observable<LubanPromotionResponse>
        }
        // A second patch check runs against the API holder's redirect before the network call is
        // built.
        val apiResult = PatchProxy.proxy(arrayOf<Any?>(req), AnchorV3Api.holder, AnchorV3Api.holder.patchRedirect, false, 66695)
        if (apiResult.isSupported) {
            return apiResult.result as Observable<LubanPromotionResponse>
        }
        // Null item or meta values, and a missing Luban parameter or missing field in it, become
        // empty strings, so the form always carries every field. No scheduler is applied here.
        return AnchorV3Api.holder.retrofit.create(AnchorV3Api::class.java).getLubanPromotion(
            req.itemId.orEmpty(),
            req.lubanParam?.productId ?: "",
            req.lubanParam?.pageId ?: "",
            req.metaParam.orEmpty(),
            req.enterFrom
        )
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
