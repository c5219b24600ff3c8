/*
 * Builds the JSON report params the detail adapter sends with its events. It starts with a fixed
 * page name and anchor flag, then adds the product id from the loaded promotion and entry details
 * from the detail params. It reads the view model on every invoke, so the values follow the
 * current page state.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.EntranceInfoParser
import com.ss.android.ugc.aweme.search.SearchIdProvider
import org.json.JSONObject

class ReportParamsBuilder(
    private val factory: GoodDetailAdapterFactory
) : Function0<JSONObject> {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): JSONObject {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66185)
        if (patchResult.isSupported) {
            return patchResult.result as JSONObject
        }
        val json = JSONObject()
        json.put("page_name", "product_detail")
        json.put("is_goods_anchor_v3", "1")
        val promotion = factory.fragment.viewModel.promotionResult
        if (promotion != null) {
            // org.json removes a key whose value is null, so a missing product id simply leaves
            // product_id out.
            json.put("product_id", promotion.baseInfo?.productId)
        }
        val detailParams = factory.fragment.viewModel.detailParams
        if (detailParams != null) {
            json.put("enter_method", detailParams.enterMethod)
            val param = detailParams.requestParam
            json.put("group_id", param.itemId)
            json.put("carrier_source", detailParams.entranceInfo?.let { EntranceInfoParser.parse(it) }
                ?.optString("carrier_source"))
            json.put("source_method", detailParams.entranceInfo?.let { EntranceInfoParser.parse(it) }
                ?.optString("source_method"))
            json.put("entrance_info", detailParams.entranceInfo?.toString())
            // search_id is present only for pages entered from a search result card; otherwise the
            // null value leaves the key out.
            json.put("search_id", if (TextUtils.equals(param.enterFrom, "search_result_card"))
                SearchIdProvider.getSearchId("ecommerce") else null)
        }
        return json
    }
}
