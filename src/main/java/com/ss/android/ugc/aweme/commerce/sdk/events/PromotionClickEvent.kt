/*
 * Reports a click_product tap: a caller fills the nineteen properties it knows and calls report,
 * which hands all nineteen pairs to appendAll from BaseEvent in the listed order.
 */
package com.ss.android.ugc.aweme.commerce.sdk.events

/** "click_product": A goods item of the detail page was tapped (its buy button, or the goods anchor). Each field that is set goes out as text under its snake_case key. */
class PromotionClickEvent : BaseEvent("click_product") {

    /**
     * promotionId (promotion_id) and promoteId (promote_id) are two separate keys; setting one
     * does not fill the other.
     */
    var promotionId: Any? = null
    var productId: Any? = null
    var promotionSource: Any? = null
    var enterFrom: Any? = null
    var authorId: Any? = null
    var itemId: Any? = null
    var followStatus: Any? = null
    var carrierSource: Any? = null
    var sourceMethod: Any? = null
    var entranceInfo: Any? = null
    var sourceType: Any? = null
    var entranceType: Any? = null
    /**
     * sourceId through carrierType, together with authorId, are the same eight keys that
     * PromotionExposureEvent sends, so a page can fill both events from the same values.
     */
    var sourceId: Any? = null
    var promoteId: Any? = null
    var fromPage: Any? = null
    var sponsorId: Any? = null
    var brandExposureDelay: Any? = null
    var anchorType: Any? = null
    var carrierType: Any? = null

    override fun report() {
        appendAll(
            "promotion_id" to promotionId,
            "product_id" to productId,
            "promotion_source" to promotionSource,
            "enter_from" to enterFrom,
            "author_id" to authorId,
            "item_id" to itemId,
            "follow_status" to followStatus,
            "carrier_source" to carrierSource,
            "source_method" to sourceMethod,
            "entrance_info" to entranceInfo,
            "source_type" to sourceType,
            "entrance_type" to entranceType,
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
