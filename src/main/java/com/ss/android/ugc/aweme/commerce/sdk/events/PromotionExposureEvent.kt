package com.ss.android.ugc.aweme.commerce.sdk.events

/** "product_exposure": The goods item of the detail page stayed in view. Each field that is set goes out as text under its snake_case key. */
class PromotionExposureEvent : BaseEvent("product_exposure") {

    var authorId: Any? = null
    var sourceId: Any? = null
    var promoteId: Any? = null
    var fromPage: Any? = null
    var sponsorId: Any? = null
    var brandExposureDelay: Any? = null
    var anchorType: Any? = null
    var carrierType: Any? = null

    override fun report() {
        appendAll(
            "author_id" to authorId,
            "source_id" to sourceId,
            "promote_id" to promoteId,
            "from_page" to fromPage,
            "sponsor_id" to sponsorId,
            "brand_exposure_delay" to brandExposureDelay,
            "anchor_type" to anchorType,
            "carrier_type" to carrierType
        )
    }
}
