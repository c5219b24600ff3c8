/*
 * Reports a slide of the top pictures of the detail page: a caller sets the fifteen properties it
 * knows and calls report, which passes each key with its property to appendAll from BaseEvent,
 * position first.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

/** "slide_product_main_picture": The pictures at the top of the detail page were slid. Each field that is set goes out as text under its snake_case key. */
class ProductSlideEvent : BaseEvent("slide_product_main_picture") {

    /**
     * Typed Any? like every field here, so a page can hand in position as a number or as text.
     */
    var position: Any? = null
    var pageName: Any? = null
    var enterFrom: Any? = null
    var enterMethod: Any? = null
    var authorId: Any? = null
    var itemId: Any? = null
    var followStatus: Any? = null
    var promotionId: Any? = null
    var productId: Any? = null
    var promotionSource: Any? = null
    var pageType: Any? = null
    var searchId: Any? = null
    var entranceInfo: Any? = null
    var sourceMethod: Any? = null
    var carrierSource: Any? = null

    override fun report() {
        // Each key is its property's snake_case name with no renaming; a new property needs a
        // matching pair here or it is never sent.
        appendAll(
            "position" to position,
            "page_name" to pageName,
            "enter_from" to enterFrom,
            "enter_method" to enterMethod,
            "author_id" to authorId,
            "item_id" to itemId,
            "follow_status" to followStatus,
            "promotion_id" to promotionId,
            "product_id" to productId,
            "promotion_source" to promotionSource,
            "page_type" to pageType,
            "search_id" to searchId,
            "entrance_info" to entranceInfo,
            "source_method" to sourceMethod,
            "carrier_source" to carrierSource
        )
    }
}
