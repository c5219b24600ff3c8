package com.ss.android.ugc.aweme.commerce.sdk.events

/** "click_full_reduction": Tap on the full-reduction row of the goods preview page. Each field that is set goes out as text under its snake_case key. */
class FullReductionClickEvent : BaseEvent("click_full_reduction") {

    var userId: Any? = null
    var promotionId: Any? = null
    var commodityType: Any? = null
    var productId: Any? = null
    var sourcePage: Any? = null
    var enterMethod: Any? = null
    var groupId: Any? = null
    var previousPage: Any? = null
    var previousEnterMethod: Any? = null
    var pageName: Any? = null
    var followStatus: Any? = null

    override fun report() {
        appendAll(
            "user_id" to userId,
            "promotion_id" to promotionId,
            "commodity_type" to commodityType,
            "product_id" to productId,
            "source_page" to sourcePage,
            "enter_method" to enterMethod,
            "group_id" to groupId,
            "previous_page" to previousPage,
            "previous_enter_method" to previousEnterMethod,
            "page_name" to pageName,
            "follow_status" to followStatus
        )
    }
}
