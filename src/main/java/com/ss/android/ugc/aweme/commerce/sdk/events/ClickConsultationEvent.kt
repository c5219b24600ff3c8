/*
 * Collects the parameters of the click_consultation event. Callers fill the nullable properties
 * and then call report(), which copies each one into a BaseEvent parameter through appendParam
 * with the default CommonParams option. Values are read only when report() runs, so every property
 * must be set before that call, and any left unset are passed on as null. Numeric fields are
 * turned into text first, and follow_status is derived rather than copied.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.events.BaseEvent.ParamOption.CommonParams

class ClickConsultationEvent : BaseEvent("click_consultation") {
    companion object {
        /**
         * Read by PatchProxy at the start of report(). As a public mutable static field, it can be
         * replaced at runtime.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var groupId: String? = null
    var authorId: String? = null
    var commodityId: String? = null
    /**
     * Held as a number. report() converts it with ?.toString(), so 3 becomes "3" and null stays
     * null.
     */
    var commodityType: Long? = null
    var carrierType: String? = null
    var roomId: String? = null
    var liveGroupId: String? = null
    var sourceMethod: String? = null
    var carrierSource: String? = null
    var entranceInfo: String? = null
    var pageName: String? = null

    var sourcePage: String? = null
    var previousPage: String? = null
    var enterMethod: String? = null
    var productId: String? = null
    /**
     * Not sent as it is: report() passes it together with authorId to followStatusOf to build
     * follow_status.
     */
    var followStatus: Int? = null
    var isGoodsAnchorV3: Int? = null

    var searchId: String? = null

    override fun report() {
        // When a Robust patch is installed and reports the call as supported, the patch has
        // handled it and none of the parameters below are appended.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 67646).isSupported) return
        appendParam("group_id", groupId, CommonParams.defaultOption())
        appendParam("author_id", authorId, CommonParams.defaultOption())
        appendParam("commodity_id", commodityId, CommonParams.defaultOption())
        appendParam("commodity_type", commodityType?.toString(), CommonParams.defaultOption())
        appendParam("carrier_type", carrierType, CommonParams.defaultOption())
        appendParam("room_id", roomId, CommonParams.defaultOption())
        appendParam("live_group_id", liveGroupId, CommonParams.defaultOption())
        appendParam("source_method", sourceMethod, CommonParams.defaultOption())
        appendParam("carrier_source", carrierSource, CommonParams.defaultOption())
        appendParam("entrance_info", entranceInfo, CommonParams.defaultOption())
        appendParam("page_name", pageName, CommonParams.defaultOption())

        appendParam("source_method", sourceMethod, CommonParams.defaultOption())
        appendParam("source_page", sourcePage, CommonParams.defaultOption())
        appendParam("previous_page", previousPage, CommonParams.defaultOption())
        appendParam("enter_method", enterMethod, CommonParams.defaultOption())
        appendParam("product_id", productId, CommonParams.defaultOption())
        appendParam("follow_status", followStatusOf(followStatus, authorId), CommonParams.defaultOption())
        // Same null-keeping conversion as commodityType, so 1 is sent as "1".
        appendParam("is_goods_anchor_v3", isGoodsAnchorV3?.toString(), CommonParams.defaultOption())

        appendParam("search_id", searchId, CommonParams.defaultOption())
    }
}
