/*
 * Gathers the parameters of the commodity_duration event. Callers fill the properties, most of
 * them nullable and three of them flag strings that start at "0", and then call report(). report()
 * gives a Robust patch the chance to handle the call, then appends the properties in a fixed order
 * with the default CommonParams option. Two values change on the way: commodityType is turned from
 * a Long into text, and followStatus is merged with authorId by followStatusOf.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.events.BaseEvent.ParamOption.CommonParams

class CommodityDurationEvent : BaseEvent("commodity_duration") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Sent as text exactly as set; the caller supplies the measured value.
     */
    var duration: String? = null
    var finalStatus: String? = null
    var fromGroupId: String? = null
    var authorId: String? = null
    var roomId: String? = null
    var liveGroupId: String? = null
    var sourceMethod: String? = null
    var carrierSource: String? = null
    var sourcePage: String? = null
    var previousPage: String? = null
    var enterMethod: String? = null
    var productId: String? = null
    /**
     * Not sent directly: report() passes it with authorId to followStatusOf.
     */
    var followStatus: Int? = null
    var entranceInfo: String? = null
    var pageName: String? = null

    /**
     * Kept apart from fromGroupId; the two go out under separate keys, group_id and from_group_id.
     */
    var groupId: String? = null
    var commodityId: String? = null
    /**
     * Converted with ?.toString() in report(), so null stays null and 12 becomes "12".
     */
    var commodityType: Long? = null
    /**
     * These three flags are non-null strings that start at "0", so report() sends "0" for each
     * unless the caller overwrites it.
     */
    var virtualCommodityFlag = "0"
    var withCoupon = "0"
    var isGoodsAnchorV3 = "0"
    /**
     * Unlike the flags above, it has no default and stays null until set.
     */
    var buttonStatus: String? = null

    var searchId: String? = null
    var entranceInfoExtra: String? = null
    var pageType: String? = null
    var ecomMessageShowPv: String? = null

    override fun report() {
        // If a Robust patch reports the call as supported, none of the appends below run.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 67643).isSupported) return
        appendParam("duration", duration, CommonParams.defaultOption())
        appendParam("final_status", finalStatus, CommonParams.defaultOption())
        appendParam("from_group_id", fromGroupId, CommonParams.defaultOption())
        appendParam("author_id", authorId, CommonParams.defaultOption())
        appendParam("room_id", roomId, CommonParams.defaultOption())
        appendParam("live_group_id", liveGroupId, CommonParams.defaultOption())
        appendParam("source_method", sourceMethod, CommonParams.defaultOption())
        appendParam("carrier_source", carrierSource, CommonParams.defaultOption())
        appendParam("source_page", sourcePage, CommonParams.defaultOption())
        appendParam("previous_page", previousPage, CommonParams.defaultOption())
        appendParam("enter_method", enterMethod, CommonParams.defaultOption())
        appendParam("product_id", productId, CommonParams.defaultOption())
        // follow_status depends on both followStatus and authorId, so authorId should be set
        // before report() even if only the status matters.
        appendParam("follow_status", followStatusOf(followStatus, authorId), CommonParams.defaultOption())
        appendParam("entrance_info", entranceInfo, CommonParams.defaultOption())
        appendParam("page_name", pageName, CommonParams.defaultOption())
        appendParam("group_id", groupId, CommonParams.defaultOption())
        appendParam("commodity_id", commodityId, CommonParams.defaultOption())
        appendParam("commodity_type", commodityType?.toString(), CommonParams.defaultOption())
        appendParam("virtual_commodity_flag", virtualCommodityFlag, CommonParams.defaultOption())
        appendParam("with_coupon", withCoupon, CommonParams.defaultOption())
        appendParam("is_goods_anchor_v3", isGoodsAnchorV3, CommonParams.defaultOption())
        appendParam("button_status", buttonStatus, CommonParams.defaultOption())
        appendParam("search_id", searchId, CommonParams.defaultOption())
        appendParam("entrance_info", entranceInfoExtra, CommonParams.defaultOption())
        appendParam("page_type", pageType, CommonParams.defaultOption())
        appendParam("ecom_message_show_pv", ecomMessageShowPv, CommonParams.defaultOption())
    }
}
