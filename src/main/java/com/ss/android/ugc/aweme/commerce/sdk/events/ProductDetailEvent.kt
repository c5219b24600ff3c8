package com.ss.android.ugc.aweme.commerce.sdk.events

/** "product_params_duration": The SKU panel of the detail page was closed, with how long it was open. Each field that is set goes out as text under its snake_case key. */
class ProductDetailEvent : BaseEvent("product_params_duration") {

    var pageName: Any? = null
    var sourcePage: Any? = null
    var enterMethod: Any? = null
    var authorId: Any? = null
    var groupId: Any? = null
    var followStatus: Any? = null
    var promotionId: Any? = null
    var productId: Any? = null
    var promotionSource: Any? = null
    var carrierSource: Any? = null
    var sourceMethod: Any? = null
    var entranceInfo: Any? = null
    var panelType: Any? = null
    var duration: Any? = null
    var searchId: Any? = null

    override fun report() {
        appendAll(
            "page_name" to pageName,
            "source_page" to sourcePage,
            "enter_method" to enterMethod,
            "author_id" to authorId,
            "group_id" to groupId,
            "follow_status" to followStatus,
            "promotion_id" to promotionId,
            "product_id" to productId,
            "promotion_source" to promotionSource,
            "carrier_source" to carrierSource,
            "source_method" to sourceMethod,
            "entrance_info" to entranceInfo,
            "panel_type" to panelType,
            "duration" to duration,
            "search_id" to searchId
        )
    }
}
