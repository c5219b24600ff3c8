package com.ss.android.ugc.aweme.commerce.sdk.events

/** "click_product_picture": A picture at the top of the detail page was tapped. Each field that is set goes out as text under its snake_case key. */
class ProductClickEvent2 : BaseEvent("click_product_picture") {

    var promotionId: Any? = null
    var promotionSource: Any? = null
    var enterFrom: Any? = null
    var authorId: Any? = null
    var itemId: Any? = null
    var enterMethod: Any? = null
    var sourceMethod: Any? = null
    var pageName: Any? = null
    var productId: Any? = null
    var followStatus: Any? = null
    var previousPage: Any? = null

    override fun report() {
        appendAll(
            "promotion_id" to promotionId,
            "promotion_source" to promotionSource,
            "enter_from" to enterFrom,
            "author_id" to authorId,
            "item_id" to itemId,
            "enter_method" to enterMethod,
            "source_method" to sourceMethod,
            "page_name" to pageName,
            "product_id" to productId,
            "follow_status" to followStatus,
            "previous_page" to previousPage
        )
    }
}
