package com.ss.android.ugc.aweme.commerce.sdk.events

/** "share_product": A goods item was shared from the detail page (the share button, or a share channel). Each field that is set goes out as text under its snake_case key. */
class PromotionEvent : BaseEvent("share_product") {

    var itemId: Any? = null
    var promotionId: Any? = null
    var authorId: Any? = null
    var enterFrom: Any? = null
    var position: Any? = null
    var page: Any? = null
    var promotionSource: Any? = null
    var enterMethod: Any? = null
    var sourceMethod: Any? = null
    var productId: Any? = null
    var followStatus: Any? = null
    var shareType: Any? = null
    var entryType: Any? = null

    override fun report() {
        appendAll(
            "item_id" to itemId,
            "promotion_id" to promotionId,
            "author_id" to authorId,
            "enter_from" to enterFrom,
            "position" to position,
            "page" to page,
            "promotion_source" to promotionSource,
            "enter_method" to enterMethod,
            "source_method" to sourceMethod,
            "product_id" to productId,
            "follow_status" to followStatus,
            "share_type" to shareType,
            "entry_type" to entryType
        )
    }
}
