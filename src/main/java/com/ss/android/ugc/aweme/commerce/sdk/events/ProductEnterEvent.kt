package com.ss.android.ugc.aweme.commerce.sdk.events

/** "product_entrance_show": The author or shop strip of the detail page came into view. Each field that is set goes out as text under its snake_case key. */
class ProductEnterEvent : BaseEvent("product_entrance_show") {

    var eventSource: Any? = null
    var position: Any? = null
    var promotionId: Any? = null
    var productId: Any? = null
    var promotionSource: Any? = null
    var enterFrom: Any? = null
    var enterMethod: Any? = null
    var itemId: Any? = null
    var authorId: Any? = null
    var followerStatus: Any? = null
    var enterInfo: Any? = null
    var enterSource: Any? = null
    var entranceInfo: Any? = null
    var searchId: Any? = null
    var stayTime: Any? = null

    override fun report() {
        appendAll(
            "event_source" to eventSource,
            "position" to position,
            "promotion_id" to promotionId,
            "product_id" to productId,
            "promotion_source" to promotionSource,
            "enter_from" to enterFrom,
            "enter_method" to enterMethod,
            "item_id" to itemId,
            "author_id" to authorId,
            "follower_status" to followerStatus,
            "enter_info" to enterInfo,
            "enter_source" to enterSource,
            "entrance_info" to entranceInfo,
            "search_id" to searchId,
            "stay_time" to stayTime
        )
    }
}
