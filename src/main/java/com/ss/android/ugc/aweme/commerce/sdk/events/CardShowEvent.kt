package com.ss.android.ugc.aweme.commerce.sdk.events

/** "card_show": A goods card (the comment card of the detail page) came into view. Each field that is set goes out as text under its snake_case key. */
class CardShowEvent : BaseEvent("card_show") {

    var pageType: Any? = null
    var promotionId: Any? = null
    var productId: Any? = null
    var promotionSource: Any? = null
    var enterFrom: Any? = null
    var enterMethod: Any? = null
    var itemId: Any? = null
    var authorId: Any? = null
    var followStatus: Any? = null
    var carrierSource: Any? = null
    var sourceMethod: Any? = null
    var entranceInfo: Any? = null
    var searchId: Any? = null
    var cardType: Any? = null
    var position: Any? = null
    var cardStyle: Any? = null

    override fun report() {
        appendAll(
            "page_type" to pageType,
            "promotion_id" to promotionId,
            "product_id" to productId,
            "promotion_source" to promotionSource,
            "enter_from" to enterFrom,
            "enter_method" to enterMethod,
            "item_id" to itemId,
            "author_id" to authorId,
            "follow_status" to followStatus,
            "carrier_source" to carrierSource,
            "source_method" to sourceMethod,
            "entrance_info" to entranceInfo,
            "search_id" to searchId,
            "card_type" to cardType,
            "position" to position,
            "card_style" to cardStyle
        )
    }
}
