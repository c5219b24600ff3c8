/*
 * Records one tap on a goods card as a card_click event: a caller fills whichever of the twenty
 * properties it knows and then calls report, which hands all twenty key/value pairs to appendAll
 * from BaseEvent in the order listed there. No property is renamed or combined, so each key is the
 * snake_case form of its own property.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

/** "card_click": Tap on a goods card (the comment card of the detail page, a word of the preview page). Each field that is set goes out as text under its snake_case key. */
class CardClickEvent : BaseEvent("card_click") {

    /**
     * Typed Any? so that a page can pass an id either as a number or as text.
     */
    var promotionId: Any? = null
    var productId: Any? = null
    var promotionSource: Any? = null
    var enterFrom: Any? = null
    var itemId: Any? = null
    var authorId: Any? = null
    var sourceMethod: Any? = null
    var cardType: Any? = null
    /**
     * eventType and eventName are plain parameters (event_type, event_name); the logged event's
     * own name is always the "card_click" handed to BaseEvent.
     */
    var eventType: Any? = null
    var eventName: Any? = null
    var pageType: Any? = null
    var sourceType: Any? = null
    var commodityType: Any? = null
    var pageId: Any? = null
    var ownerId: Any? = null
    var enterMethod: Any? = null
    var enterFromPage: Any? = null
    var pageName: Any? = null
    var followStatus: Any? = null
    var previousPage: Any? = null

    override fun report() {
        appendAll(
            "promotion_id" to promotionId,
            "product_id" to productId,
            "promotion_source" to promotionSource,
            "enter_from" to enterFrom,
            "item_id" to itemId,
            "author_id" to authorId,
            "source_method" to sourceMethod,
            "card_type" to cardType,
            "event_type" to eventType,
            "event_name" to eventName,
            "page_type" to pageType,
            "source_type" to sourceType,
            "commodity_type" to commodityType,
            "page_id" to pageId,
            "owner_id" to ownerId,
            "enter_method" to enterMethod,
            "enter_from_page" to enterFromPage,
            "page_name" to pageName,
            "follow_status" to followStatus,
            "previous_page" to previousPage
        )
    }
}
