/*
 * Fetches the dynamic promotion response for one promotion. a(req) sends the promotion ID together
 * with fields from the nested request parameter, while b and the two-argument a return their input
 * unchanged. Every method consults its patch redirect first, and a(req) also consults the API
 * holder's redirect before it builds the client call.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.api

import com.bytedance.jedi.model.f.a_2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.DynamicPromotionResponse
import io.reactivex.Observable

class ShopPromotionDynamicModel : a_2<
        AnchorV3PromotionDynamicReParam,
        DynamicPromotionResponse,
        AnchorV3PromotionDynamicReParam,
        DynamicPromotionResponse>() {

    override fun a(req: AnchorV3PromotionDynamicReParam): Observable<DynamicPromotionResponse> {
        val result = PatchProxy.proxy(arrayOf<Any?>(req), this, patchRedirect, false, 66704)
        if (result.isSupported) {
            return result.result as Observable<DynamicPromotionResponse>
        }
        val apiResult = PatchProxy.proxy(arrayOf<Any?>(req), AnchorV3Api.holder, AnchorV3Api.holder.patchRedirect, false, 66697)
        if (apiResult.isSupported) {
            return apiResult.result as Observable<DynamicPromotionResponse>
        }
        // The call is created from the shared client on each request, with no scheduler set. The
        // promotion ID stays nullable, so a missing one drops the field. Only itemId and metaParam
        // default to empty strings; secAuthorId and enterFrom are sent as they are.
        return AnchorV3Api.holder.retrofit.create(AnchorV3Api::class.java).getShopPromotionDynamic(
            req.promotionId,
            req.requestParam.itemId.orEmpty(),
            req.requestParam.secAuthorId,
            req.requestParam.enterFrom,
            req.requestParam.metaParam.orEmpty()
        )
    }

    override fun a(
        req: AnchorV3PromotionDynamicReParam,
        resp: DynamicPromotionResponse
    ): DynamicPromotionResponse {
        val result = PatchProxy.proxy(arrayOf<Any?>(req, resp), this, patchRedirect, false, 66705)
        return if (result.isSupported) {
            result.result as com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.DynamicPromotionResponse
        } else resp
    }

    override fun b(req: AnchorV3PromotionDynamicReParam): AnchorV3PromotionDynamicReParam {
        val result = PatchProxy.proxy(arrayOf<Any?>(req), this, patchRedirect, false, 66706)
        return if (result.isSupported) {
            result.result as com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.api.AnchorV3PromotionDynamicReParam
        } else req
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
