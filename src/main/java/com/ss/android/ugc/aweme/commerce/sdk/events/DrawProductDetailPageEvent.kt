/*
 * Builds the draw_product_detail_page event from properties the caller sets before report(). Most
 * are nullable strings passed straight to appendParam. isGoodsAnchorV3 and virtualCommodityFlag
 * are non-null strings starting at "0", and follow_status is derived from followStatus and
 * authorId. report() appends everything in its own order, which differs from the declaration
 * order, after a Robust patch has had the chance to replace it.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.events.BaseEvent.ParamOption.CommonParams

class DrawProductDetailPageEvent : BaseEvent("draw_product_detail_page") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var sourcePage: String? = null

    var enterMethod: String? = null
    var authorId: String? = null
    var groupId: String? = null
    var followStatus: Int? = null
    var commodityId: String? = null
    var productId: String? = null
    /**
     * Kept as a String here, so report() passes it through without conversion.
     */
    var commodityType: String? = null
    var carrierSource: String? = null
    var sourceMethod: String? = null
    var entranceInfo: String? = null
    /**
     * Starts at "0" and is never null, so is_goods_anchor_v3 is always sent as text. Callers
     * overwrite it to send another value.
     */
    var isGoodsAnchorV3 = "0"
    var searchId: String? = null
    var virtualCommodityFlag = "0"
    var pageName: String? = null

    override fun report() {
        // When a Robust patch supports this call, report() returns before anything is appended.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 67647).isSupported) return
        appendParam("author_id", authorId, CommonParams.defaultOption())
        appendParam("commodity_id", commodityId, CommonParams.defaultOption())
        appendParam("commodity_type", commodityType, CommonParams.defaultOption())
        // Needs authorId as well as followStatus, since followStatusOf takes both.
        appendParam("follow_status", followStatusOf(followStatus, authorId), CommonParams.defaultOption())
        appendParam("source_page", sourcePage, CommonParams.defaultOption())

        // Non-null like isGoodsAnchorV3, so this key is always present, as "0" unless changed.
        appendParam("virtual_commodity_flag", virtualCommodityFlag, CommonParams.defaultOption())
        appendParam("carrier_source", carrierSource, CommonParams.defaultOption())
        appendParam("enter_method", enterMethod, CommonParams.defaultOption())
        appendParam("group_id", groupId, CommonParams.defaultOption())
        appendParam("product_id", productId, CommonParams.defaultOption())
        appendParam("entrance_info", entranceInfo, CommonParams.defaultOption())
        appendParam("is_goods_anchor_v3", isGoodsAnchorV3, CommonParams.defaultOption())
        appendParam("search_id", searchId, CommonParams.defaultOption())
        appendParam("page_name", pageName, CommonParams.defaultOption())
        appendParam("source_method", sourceMethod, CommonParams.defaultOption())
    }
}
