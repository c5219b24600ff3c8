/*
 * Handles a bridge call that opens a goods detail page on a third-party platform. invoke looks up
 * the current activity from the bridge context and does nothing when none is found. It reads the
 * commodity data from the "ec_show_aweme_return" object and three URLs from the "buy_button"
 * object. It then packs them, with a fixed source type, into CommerceParams2 and passes that to
 * CommerceService2's openThirdPlatform.
 */
package com.ss.android.ugc.aweme.bullet.bridge.commerce

import android.content.Context
import android.text.TextUtils
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.utils.ActivityUtils
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.IReturn
import com.ss.android.ugc.aweme.commerce.service.CommerceService2
import com.ss.android.ugc.aweme.commerce.service.model.CommerceParams
import com.ss.android.ugc.aweme.commerce.service.model.CommerceParams2
import com.ss.android.ugc.aweme.commerce.service.model.GoodsParams
import org.json.JSONObject

class OpenGoodDetailMethod(contextProviderFactory: ContextProviderFactory) : BaseBridgeMethod(contextProviderFactory) {
    /**
     * Exposed through getPurchaseMethodName; invoke does not read it.
     */
    private val purchaseMethodName = "purchasePlatformGoods"

    fun getPurchaseMethodName(): String {
        return purchaseMethodName
    }

    override fun invoke(params: JSONObject, iReturn: IReturn) {
        // When the proxy result reports isSupported, the method returns before any of its own work
        // runs.
        if (PatchProxy.proxy(arrayOf<Any>(params, iReturn), this, redirect, false, 58550).isSupported) {
            return
        }
        val context = getContext() as Context?
        val activityWrapper = ActivityUtils.getActivity(context)
        // Without an activity the call ends here, and no page is opened.
        if (activityWrapper != null) {
            // A missing promotion_source becomes -1.
            val promotionSource = params.optLong("promotion_source", -1)
            val ecShowAwemeReturn = params.optJSONObject("ec_show_aweme_return")
            // The value is null only when the whole object is absent; org.json's optString gives
            // an empty string for a missing key inside it.
            val commodityId = if (ecShowAwemeReturn != null) ecShowAwemeReturn.optString("commodity_id") else null
            val buyButton = params.optJSONObject("buy_button")
            val links = buyButton?.optJSONObject("links")
            // Each URL falls back to the nested "links" object when the button itself has none
            var h5Url = buyButton?.optString("h5_url", "") ?: ""
            // For example, if h5_url is empty on the button but set under links, the links value
            // is used; if neither has it, h5Url stays empty.
            if (TextUtils.isEmpty(h5Url)) {
                h5Url = links?.optString("h5_url", "") ?: ""
            }
            var smallAppUrl = buyButton?.optString("small_app_url", "") ?: ""
            if (TextUtils.isEmpty(smallAppUrl)) {
                smallAppUrl = links?.optString("small_app_url", "") ?: ""
            }
            var openAppUrl = buyButton?.optString("open_app_url", "") ?: ""
            if (TextUtils.isEmpty(openAppUrl)) {
                openAppUrl = links?.optString("open_app_url", "") ?: ""
            }
            // The arguments are commodity type, group id, author id and previous page, in that
            // order. optInt yields 0 for a missing commodity_type, so that argument becomes "0".
            val commerceParams = CommerceParams(
                    if (ecShowAwemeReturn != null) ecShowAwemeReturn.optInt("commodity_type").toString() else null,
                    if (ecShowAwemeReturn != null) ecShowAwemeReturn.optString("group_id") else null,
                    if (ecShowAwemeReturn != null) ecShowAwemeReturn.optString("author_id") else null,
                    if (ecShowAwemeReturn != null) ecShowAwemeReturn.optString("previous_page") else null
            )
            val goodsParams = GoodsParams()
            goodsParams.commodityId = commodityId
            // Stored as text, so a missing source reaches GoodsParams as "-1", while
            // CommerceParams2 gets the raw Long.
            goodsParams.promotionSource = promotionSource.toString()
            goodsParams.sourceType = "full_screen_card"
            CommerceService2.getService().openThirdPlatform(activityWrapper, CommerceParams2(promotionSource, commodityId, h5Url, smallAppUrl, openAppUrl, commerceParams, goodsParams))
        }
    }

    companion object {
        /**
         * JvmField makes redirect a plain static field, which invoke passes to PatchProxy.proxy.
         */
        @JvmField
        var redirect: ChangeQuickRedirect? = null
    }
}
