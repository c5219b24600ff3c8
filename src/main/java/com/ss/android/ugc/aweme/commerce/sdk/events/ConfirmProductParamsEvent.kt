/*
 * Assembles the confirm_product_params event. After callers set the properties, report() appends
 * them in order with the default CommonParams option, converting commodityType and isGoodsAnchorV3
 * to text and building follow_status with followStatusOf. It also reads shared state outside the
 * event. When LatestRecommendFeedAdManager.ins holds an extra object at report time, its cid and
 * logExtra are added too, so the same event carries ad fields or not depending on that manager.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ad.feed.LatestRecommendFeedAdManager
import com.ss.android.ugc.aweme.commerce.sdk.events.BaseEvent.ParamOption.CommonParams

class ConfirmProductParamsEvent : BaseEvent("confirm_product_params") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var groupId: String? = null
    var commodityId: String? = null
    var authorId: String? = null
    /**
     * Non-null and starting at 0, so commodity_type is always text: "0" when unset, and "5" for 5.
     */
    var commodityType: Long = 0
    var clickType: String? = null
    var carrierType: String? = null
    var pageName: String? = null
    var sourcePage: String? = null
    var sourceMethod: String? = null
    var previousPage: String? = null
    var enterMethod: String? = null
    var productId: String? = null
    var followStatus: Int? = null
    var carrierSource: String? = null
    var entranceInfo: String? = null
    var isGoodsAnchorV3: Int? = null
    var extraParam: String? = null

    var searchId: String? = null
    var productActivityType : String? = null
    var ecomTagActivityId : String? = null
    var ecomTagActivityType: String? = null
    var ecomMessageShowPv: String? = null
    var pageType: String? = null

    override fun report() {
        // A supporting Robust patch replaces the body, including the ad lookup below.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 67645).isSupported) return
        appendParam("group_id", groupId, CommonParams.defaultOption())
        appendParam("commodity_id", commodityId, CommonParams.defaultOption())
        appendParam("author_id", authorId, CommonParams.defaultOption())
        // A string template, so a value always goes out, unlike the null-keeping ?.toString() used
        // in other events.
        appendParam("commodity_type", "$commodityType", CommonParams.defaultOption())
        appendParam("click_type", clickType, CommonParams.defaultOption())
        appendParam("page_name", pageName, CommonParams.defaultOption())
        appendParam("carrier_type", carrierType, CommonParams.defaultOption())
        appendParam("source_page", sourcePage, CommonParams.defaultOption())
        appendParam("source_method", sourceMethod, CommonParams.defaultOption())
        appendParam("previous_page", previousPage, CommonParams.defaultOption())
        appendParam("enter_method", enterMethod, CommonParams.defaultOption())
        appendParam("product_id", productId, CommonParams.defaultOption())
        // Derived from followStatus and authorId together, not sent raw.
        appendParam("follow_status", followStatusOf(followStatus, authorId), CommonParams.defaultOption())
        appendParam("carrier_source", carrierSource, CommonParams.defaultOption())
        appendParam("entrance_info", entranceInfo, CommonParams.defaultOption())
        appendParam("is_goods_anchor_v3", isGoodsAnchorV3.toString(), CommonParams.defaultOption())

        appendParam("search_id", searchId, CommonParams.defaultOption())
        appendParam("ecom_tag_activity_id", ecomTagActivityId, CommonParams.defaultOption())
        appendParam("ecom_tag_activity_type", ecomTagActivityType, CommonParams.defaultOption())
        appendParam("product_activity_type", productActivityType, CommonParams.defaultOption())
                // Read when report() runs, not when the event is filled. If extra is null, neither
                // cid nor log_extra is appended. cid goes through ?.toString(), so a null cid is
                // passed as null, while logExtra is passed as it is.
                LatestRecommendFeedAdManager.ins.extra?.let {
            appendParam("cid", it.cid?.toString(), CommonParams.defaultOption())
            appendParam("log_extra", it.logExtra, CommonParams.defaultOption())
        }
        // Appended after the optional ad block, so these two are present whether or not extra
        // existed.
        appendParam("page_type", pageType, CommonParams.defaultOption())
        appendParam("ecom_message_show_pv", ecomMessageShowPv, CommonParams.defaultOption())
    }
}
