package com.ss.android.ugc.aweme.commerce.sdk.events

/** "close_full_reduction": The full-reduction sheet of the goods preview page closed. Each field that is set goes out as text under its snake_case key. */
class FullReductionDialogEvent : BaseEvent("close_full_reduction") {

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
