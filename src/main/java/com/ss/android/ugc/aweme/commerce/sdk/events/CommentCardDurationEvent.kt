/*
 * Holds the parameters of the comment_card_duration event and, through the companion, starts
 * timing a comment page via CommentEventTracker. Callers set the string properties, which all
 * default to empty text (duration defaults to "0"), so none is ever null. They then call report(),
 * which appends those properties together with fixed values: page_name and source_page are always
 * product_detail, and is_goods_anchor_v3 is always 1.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.events.BaseEvent.ParamOption.CommonParams

class CommentCardDurationEvent : BaseEvent("comment_card_duration") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        var topTabKey = "top_tab"
        var allTabName = "全部"

        /** The comment page was opened from entrance; its duration is sent when it closes. */
        @JvmStatic
        fun track(entrance: String) = CommentEventTracker.start(entrance)
    }

    var authorId = ""
    var groupId = ""
    var enterMethod = ""
    var followStatus = ""
    var commodityId = ""
    var productId = ""
    var commodityType = ""
    var carrierSource = ""
    var sourceMethod = ""
    var entranceInfo = ""
    /**
     * Kept as text and sent unchanged, so "0" is what goes out when no duration was set.
     */
    var duration = "0"
    var commentEntrance = ""
    var commentTag = ""
    var searchId = ""

    override fun report() {
        // A supporting Robust patch replaces the whole body, and then nothing is appended.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 67630).isSupported) return
        // These two keys and is_goods_anchor_v3 below are constants, so no property can change
        // them. Only the remaining keys come from the caller.
        appendParam("page_name", "product_detail", CommonParams.defaultOption())
        appendParam("source_page", "product_detail", CommonParams.defaultOption())
        appendParam("enter_method", enterMethod, CommonParams.defaultOption())
        appendParam("author_id", authorId, CommonParams.defaultOption())
        appendParam("group_id", groupId, CommonParams.defaultOption())
        // Here follow_status is a ready-made string sent as it is, not derived through
        // followStatusOf as in the other events.
        appendParam("follow_status", followStatus, CommonParams.defaultOption())
        appendParam("commodity_id", commodityId, CommonParams.defaultOption())
        appendParam("product_id", productId, CommonParams.defaultOption())
        appendParam("commodity_type", commodityType, CommonParams.defaultOption())
        appendParam("carrier_source", carrierSource, CommonParams.defaultOption())
        appendParam("source_method", sourceMethod, CommonParams.defaultOption())
        appendParam("entrance_info", entranceInfo, CommonParams.defaultOption())
        appendParam("is_goods_anchor_v3", "1", CommonParams.defaultOption())

        appendParam("duration", duration, CommonParams.defaultOption())
        appendParam("comment_entrance", commentEntrance, CommonParams.defaultOption())
        appendParam("comment_tag", commentTag, CommonParams.defaultOption())
        appendParam("search_id", searchId, CommonParams.defaultOption())
    }
}
