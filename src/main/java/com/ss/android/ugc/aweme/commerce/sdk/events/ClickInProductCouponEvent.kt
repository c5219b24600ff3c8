/*
 * Tracking event click_in_product_coupon, for a tap on a coupon shown inside a product. Callers
 * fill the public fields that describe the product, author, live room, carrier and page path, then
 * report appends them one by one to the BaseEvent. Every value goes in with the default param
 * type. commodityType is the only non-nullable numeric field and is turned into a string, while
 * follow_status is derived rather than copied.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

/**
 * 点击商品内优惠券
 * */
public class ClickInProductCouponEvent : BaseEvent("click_in_product_coupon") {

    /**
     * groupId
     * */
    @JvmField public var groupId: String? = null
    /**
     * 商品id
     * */
    @JvmField public var commodityId: String? = null
    /**
     * 作者id
     * */
    @JvmField public var authorId: String? = null
    /**
     * 挂载类型
     * */
    @JvmField public var carrierType: String? = null
    /**
     * 商品类型
     * */
    @JvmField public var commodityType: Long = 0
    /**
     * 优惠券id(如果有)
     * */
    @JvmField public var couponId: String? = null
    /**
     * 直播间id
     * */
    @JvmField public var roomId: String? = null
    /**
     * 直播间挂载的groupId
     * */
    @JvmField public var liveGroupId: String? = null
    /**
     * 进入点击图标方式
     * */
    @JvmField public var sourceMethod: String? = null
    /**
     * 挂载来源
     * */
    @JvmField public var carrierSource: String? = null
    /**
     * 入口信息
     * */
    @JvmField public var entranceInfo: String? = null
    /**
     * 当前页面
     * */
    @JvmField public var pageName: String? = null
    /**
     * 来源页面
     * */
    @JvmField public var sourcePage: String? = null
    /**
     * 上一个页面
     * */
    @JvmField public var previousPage: String? = null

    /**
     * Appended unchanged as enter_method in report.
     */
    @JvmField public var enterMethod: String? = null

    /**
     * Appended unchanged as product_id in report.
     */
    @JvmField public var productId: String? = null

    /**
     * Read only through formatFollowStatus together with authorId, so the reported value depends
     * on both fields.
     */
    @JvmField public var followStatus: Int? = null

    /**
     * 上报事件
     * */
    public override fun report() {
        // Every key is passed to appendParam even when its field is still null. Only
        // commodity_type and follow_status are transformed first.
        appendParam("group_id", groupId, BaseEvent.ParamType.Defaults.defaultType())
        appendParam("commodity_id", commodityId, BaseEvent.ParamType.Defaults.defaultType())
        appendParam("author_id", authorId, BaseEvent.ParamType.Defaults.defaultType())
        appendParam("carrier_type", carrierType, BaseEvent.ParamType.Defaults.defaultType())
        // commodityType defaults to 0, so commodity_type is always appended as a number string,
        // "0" when it was never set, unlike the nullable fields.
        appendParam("commodity_type", commodityType.toString(), BaseEvent.ParamType.Defaults.defaultType())
        appendParam("coupon_id", couponId, BaseEvent.ParamType.Defaults.defaultType())
        appendParam("room_id", roomId, BaseEvent.ParamType.Defaults.defaultType())
        appendParam("live_group_id", liveGroupId, BaseEvent.ParamType.Defaults.defaultType())
        appendParam("carrier_source", carrierSource, BaseEvent.ParamType.Defaults.defaultType())
        appendParam("page_name", pageName, BaseEvent.ParamType.Defaults.defaultType())
        appendParam("source_method", sourceMethod, BaseEvent.ParamType.Defaults.defaultType())
        appendParam("source_page", sourcePage, BaseEvent.ParamType.Defaults.defaultType())
        appendParam("previous_page", previousPage, BaseEvent.ParamType.Defaults.defaultType())
        appendParam("enter_method", enterMethod, BaseEvent.ParamType.Defaults.defaultType())
        appendParam("product_id", productId, BaseEvent.ParamType.Defaults.defaultType())
        // follow_status is computed from followStatus and authorId instead of being appended raw.
        appendParam("follow_status", formatFollowStatus(followStatus, authorId), BaseEvent.ParamType.Defaults.defaultType())
        // entrance_info is appended last, after the derived follow status.
        appendParam("entrance_info", entranceInfo, BaseEvent.ParamType.Defaults.defaultType())
    }

    public companion object
}
