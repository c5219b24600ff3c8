package com.ss.android.ugc.aweme.commerce.sdk.events

/** "product_detail_click": A related video of the goods preview page tapped. Each field that is set goes out as text under its snake_case key. */
class ProductDetailClickEvent : BaseEvent("product_detail_click") {

    var sellerId: Any? = null
    var promotionId: Any? = null
    var commodityType: Any? = null
    var pageType: Any? = null
    var requestId: Any? = null
    var enterMethod: Any? = null
    var referer: Any? = null
    var pageName: Any? = null
    var productId: Any? = null
    var followStatus: Any? = null
    var previousPage: Any? = null
    var position: Any? = null

    override fun report() {
        appendAll(
            "seller_id" to sellerId,
            "promotion_id" to promotionId,
            "commodity_type" to commodityType,
            "page_type" to pageType,
            "request_id" to requestId,
            "enter_method" to enterMethod,
            "referer" to referer,
            "page_name" to pageName,
            "product_id" to productId,
            "follow_status" to followStatus,
            "previous_page" to previousPage,
            "position" to position
        )
    }
}
