package com.ss.android.ugc.aweme.commerce.sdk.events

/** "show_product_info_layer": A picture of the goods item was looked at in the gallery. Each field that is set goes out as text under its snake_case key. */
class ProductInfoLayerEvent : BaseEvent("show_product_info_layer") {

    var contentType: Any? = null
    var pageName: Any? = null
    var enterFrom: Any? = null
    var previousPage: Any? = null
    var enterMethod: Any? = null
    var authorId: Any? = null
    var itemId: Any? = null
    var infoLayerType: Any? = null
    var showType: Any? = null

    /** The page the goods page was entered from, under the name of its second key (previous_page). */
    var enterFrom2: Any?
        get() = previousPage
        set(value) { previousPage = value }

    /** The video's id under its other keys: group_id and video_id. */
    var itemId2: Any?
        get() = groupId
        set(value) { groupId = value }
    var itemId3: Any?
        get() = videoId
        set(value) { videoId = value }

    /** The picture's place in the gallery (picture_index, from 1). */
    var position: Any?
        get() = pictureIndex
        set(value) { pictureIndex = value }
    var groupId: Any? = null
    var videoId: Any? = null
    var followStatus: Any? = null
    var promotionId: Any? = null
    var productId: Any? = null
    var promotionSource: Any? = null
    var pictureIndex: Any? = null
    var pageType: Any? = null
    var carrierSource: Any? = null
    var sourceMethod: Any? = null
    var entranceInfo: Any? = null

    override fun report() {
        appendAll(
            "content_type" to contentType,
            "page_name" to pageName,
            "enter_from" to enterFrom,
            "previous_page" to previousPage,
            "enter_method" to enterMethod,
            "author_id" to authorId,
            "item_id" to itemId,
            "group_id" to groupId,
            "video_id" to videoId,
            "follow_status" to followStatus,
            "promotion_id" to promotionId,
            "product_id" to productId,
            "promotion_source" to promotionSource,
            "picture_index" to pictureIndex,
            "page_type" to pageType,
            "carrier_source" to carrierSource,
            "source_method" to sourceMethod,
            "entrance_info" to entranceInfo,
            "info_layer_type" to infoLayerType,
            "show_type" to showType
        )
    }
}
