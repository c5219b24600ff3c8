package com.ss.android.ugc.aweme.commerce.sdk.events

/** "click_commodity_link": Tap on the activity link of the goods preview page. Each field that is set goes out as text under its snake_case key. */
class CommodityLinkEvent : BaseEvent("click_commodity_link") {

    var promotionId: Any? = null
    var commodityType: Any? = null
    var sellerId: Any? = null
    var url: Any? = null

    override fun report() {
        appendAll(
            "promotion_id" to promotionId,
            "commodity_type" to commodityType,
            "seller_id" to sellerId,
            "url" to url
        )
    }
}
