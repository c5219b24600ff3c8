/*
 * Builds and sends one product_click record without BaseEvent. The pages set the properties they
 * know, then call send (or its alias post), which runs buildParams at that moment and hands the
 * resulting map straight to EventLogger.onEvent under EVENT_NAME. The instance holds only its
 * properties, so it can be filled and sent again, and each send reads the values current at that
 * time.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

import com.ss.android.ugc.aweme.common.EventLogger

/**
 * "product_click": a goods item was tapped. The pages fill the fields they know; each is sent as
 * text under its snake_case key, and unset fields are left out. Fields are Any? because the pages
 * hand in ids and sources both as numbers and as text.
 */
class ProductClickEvent {

    var promotionId: Any? = null
    var productId: Any? = null
    var promotionSource: Any? = null
    var title: Any? = null
    var category: Any? = null
    var shopId: Any? = null
    var sellerId: Any? = null
    var groupId: Any? = null
    var itemId: Any? = null
    var fromGroupId: Any? = null
    var authorId: Any? = null
    var followStatus: Any? = null
    var enterFrom: Any? = null

    /** A second enter_from, sent as previous_page. */
    var enterFrom2: Any? = null
    var enterMethod: Any? = null
    var sourceMethod: Any? = null
    var source: Any? = null
    var sourceType: Any? = null
    var sourcePage: Any? = null
    var pageName: Any? = null
    var pageTab: Any? = null
    var pageId: Any? = null
    var carrierPage: Any? = null
    var eventType: Any? = null
    var seedId: Any? = null
    var seedName: Any? = null
    var entranceInfo: Any? = null
    var userId: Any? = null
    var couponStatus: Any? = null
    var elasticType: Any? = null
    var carrierType: Any? = null
    var lastAwemeId: Any? = null
    var commodityType: Any? = null
    var sortType: Any? = null

    /** The parameters as they are sent. */
    fun buildParams(): Map<String, String> {
        // LinkedHashMap keeps insertion order, so the keys go out in the order of the put calls
        // below, starting with promotion_id.
        val params = LinkedHashMap<String, String>()
        // A null property is skipped rather than sent; any other value becomes its toString(), so
        // productId = 3456L goes out as "3456".
        fun put(key: String, value: Any?) {
            if (value != null) params[key] = value.toString()
        }
        put("promotion_id", promotionId)
        put("product_id", productId)
        put("promotion_source", promotionSource)
        put("title", title)
        put("category", category)
        put("shop_id", shopId)
        put("seller_id", sellerId)
        put("group_id", groupId)
        put("item_id", itemId)
        put("from_group_id", fromGroupId)
        put("author_id", authorId)
        put("follow_status", followStatus)
        put("enter_from", enterFrom)
        put("previous_page", enterFrom2)
        put("enter_method", enterMethod)
        put("source_method", sourceMethod)
        put("source", source)
        put("source_type", sourceType)
        put("source_page", sourcePage)
        put("page_name", pageName)
        put("page_tab", pageTab)
        put("page_id", pageId)
        put("carrier_page", carrierPage)
        put("event_type", eventType)
        put("seed_id", seedId)
        put("seed_name", seedName)
        put("entrance_info", entranceInfo)
        put("user_id", userId)
        put("coupon_status", couponStatus)
        put("elastic_type", elasticType)
        put("carrier_type", carrierType)
        put("last_aweme_id", lastAwemeId)
        put("commodity_type", commodityType)
        put("sort_type", sortType)
        // A new map is built on every call, so changing a property afterwards does not alter a map
        // that was already returned.
        return params
    }

    fun send() {
        EventLogger.onEvent(EVENT_NAME, buildParams())
    }

    /**
     * Same as send; both names build the map anew.
     */
    fun post() {
        send()
    }

    /**
     * EVENT_NAME is the fixed event name; properties such as eventType and sourceType are only
     * parameters inside it.
     */
    companion object {
        const val EVENT_NAME = "product_click"
    }
}
