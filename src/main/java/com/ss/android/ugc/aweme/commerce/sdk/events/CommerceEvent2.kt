package com.ss.android.ugc.aweme.commerce.sdk.events

/** "commodity_page": A goods preview page event: the module tapped and where the viewer came from. Each field that is set goes out as text under its snake_case key. */
class CommerceEvent2 : BaseEvent("commodity_page") {

    var page: Any? = null
    var toPage: Any? = null
    var groupId: Any? = null
    var productType: Any? = null
    var productId: Any? = null
    var enterFrom: Any? = null
    var module: Any? = null

    override fun report() {
        appendAll(
            "page" to page,
            "to_page" to toPage,
            "group_id" to groupId,
            "product_type" to productType,
            "product_id" to productId,
            "enter_from" to enterFrom,
            "module" to module
        )
    }
}
