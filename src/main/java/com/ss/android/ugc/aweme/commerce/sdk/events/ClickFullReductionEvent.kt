/*
 * Tracking event named click_full_reduction_entrance. Callers set the public fields, then report
 * appends each one to the BaseEvent under a snake_case key with the default param type.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

/**
 * 点击满减活动入口
 * */
public class ClickFullReductionEvent : BaseEvent("click_full_reduction_entrance"){
    @JvmField public var groupId: String? = null
    /**
     * 商品id
     * */
    @JvmField public var commodityId: String? = null

    @JvmField public var commodityType: String? = null

    @JvmField public var sourcePage: String? = null

    @JvmField public var authorId: String? = null

    @JvmField public var pageName: String? = null

    @JvmField public var sourceMethod: String? = null

    @JvmField public var previousPage: String? = null

    @JvmField public var enterMethod: String? = null

    @JvmField public var productId: String? = null

    /**
     * This nullable follow state is never appended raw; report passes it with authorId through
     * formatFollowStatus.
     */
    @JvmField public var followStatus: Int ? = null

    /**
     * The appends follow a different order than the field declarations. Null fields are handed to
     * appendParam as they are.
     */
    public override fun report() {

        appendParam("commodity_id", commodityId, BaseEvent.ParamType.Defaults.defaultType())
        appendParam("commodity_type", commodityType, BaseEvent.ParamType.Defaults.defaultType())
        appendParam("source_page", sourcePage, BaseEvent.ParamType.Defaults.defaultType())
        appendParam("author_id", authorId, BaseEvent.ParamType.Defaults.defaultType())
        appendParam("group_id", groupId, BaseEvent.ParamType.Defaults.defaultType())
        appendParam("page_name", pageName, BaseEvent.ParamType.Defaults.defaultType())
        appendParam("source_method", sourceMethod, BaseEvent.ParamType.Defaults.defaultType())
        appendParam("previous_page", previousPage, BaseEvent.ParamType.Defaults.defaultType())
        appendParam("enter_method", enterMethod, BaseEvent.ParamType.Defaults.defaultType())
        appendParam("product_id", productId, BaseEvent.ParamType.Defaults.defaultType())
        // follow_status is the only key whose value is derived, combining followStatus with
        // authorId before it is appended.
        appendParam("follow_status", formatFollowStatus(followStatus, authorId), BaseEvent.ParamType.Defaults.defaultType())
    }

    public companion object
}
