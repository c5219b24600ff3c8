/*
 * Builds the commodity_detail_duration event from twelve nullable properties that a caller sets
 * before calling report(). report() first lets an installed Robust patch take over, then appends
 * each property with the default CommonParams option. Eleven of them go out unchanged, and
 * followStatus is combined with authorId through followStatusOf.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.events.BaseEvent.ParamOption.CommonParams

class CommodityDetailDurationEvent : BaseEvent("commodity_detail_duration") {

    /**
     * Arrives as text. Nothing here measures time, so the caller computes and formats the value.
     */
    var duration: String? = null
    var pageName: String? = null
    var sourcePage: String? = null
    var sourceMethod: String? = null
    var previousPage: String? = null
    var enterMethod: String? = null
    var commodityId: String? = null
    /**
     * A String here, unlike the Long in CommodityDurationEvent, so it passes through without
     * conversion.
     */
    var commodityType: String? = null
    var productId: String? = null
    var groupId: String? = null
    var authorId: String? = null
    /**
     * Combined with authorId in report() rather than sent raw.
     */
    var followStatus: Int? = null


    override fun report() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 67642).isSupported) return
        appendParam("duration", duration, CommonParams.defaultOption())
        appendParam("page_name", pageName, CommonParams.defaultOption())
        appendParam("source_method", sourceMethod, CommonParams.defaultOption())
        appendParam("source_page", sourcePage, CommonParams.defaultOption())
        appendParam("previous_page", previousPage, CommonParams.defaultOption())
        appendParam("enter_method", enterMethod, CommonParams.defaultOption())
        appendParam("commodity_id", commodityId, CommonParams.defaultOption())
        appendParam("commodity_type", commodityType, CommonParams.defaultOption())
        appendParam("product_id", productId, CommonParams.defaultOption())
        appendParam("group_id", groupId, CommonParams.defaultOption())
        appendParam("author_id", authorId, CommonParams.defaultOption())
        appendParam("follow_status", followStatusOf(followStatus, authorId), CommonParams.defaultOption())
    }

    /**
     * Declared after report(), which still reads changeQuickRedirect from it the same way the
     * other events do.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
