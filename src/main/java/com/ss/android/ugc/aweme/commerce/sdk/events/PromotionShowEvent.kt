package com.ss.android.ugc.aweme.commerce.sdk.events

/** "show_product": A goods item was shown (the detail page opened on it, or a preview activity came into view). Each field that is set goes out as text under its snake_case key. */
class PromotionShowEvent : BaseEvent("show_product") {

    var authorId: Any? = null
    var sourceId: Any? = null
    var promoteId: Any? = null
    var fromPage: Any? = null
    var sponsorId: Any? = null
    var brandExposureDelay: Any? = null
    var anchorType: Any? = null
    var carrierType: Any? = null
    var promotionId: Any? = null
    var commodityType: Any? = null
    var url: Any? = null

    override fun report() {
        appendAll(
            "author_id" to authorId,
            "source_id" to sourceId,
            "promote_id" to promoteId,
            "from_page" to fromPage,
            "sponsor_id" to sponsorId,
            "brand_exposure_delay" to brandExposureDelay,
            "anchor_type" to anchorType,
            "carrier_type" to carrierType,
            "promotion_id" to promotionId,
            "commodity_type" to commodityType,
            "url" to url
        )
    }
}
