package com.ss.android.ugc.aweme.commerce.sdk.util

import com.ss.android.ugc.aweme.commerce.service.models.AdLogExtra

/** Ad events of a goods detail page opened from an ad: a tap on its shop button, its consult button. */
object AdLogger {

    @JvmStatic
    fun logClick(adLogExtra: AdLogExtra, promotionId: String, promotionSource: Int, minPrice: Long,
                 duration: Long, extra: Map<String, Any?>) {
        log("click_shop_btn", adLogExtra, promotionId, promotionSource, minPrice, duration, extra)
    }

    @JvmStatic
    fun logConsult(adLogExtra: AdLogExtra, promotionId: String, promotionSource: Int, minPrice: Long,
                   duration: Long, extra: Map<String, Any?>) {
        log("click_consult_btn", adLogExtra, promotionId, promotionSource, minPrice, duration, extra)
    }

    /** A goods item opened from an ad was handed to its platform's app: the ad's conversion. */
    @JvmStatic
    fun logAdExtra(adLogExtra: AdLogExtra) {
        AdEventUtils.trackAdMaidianAdv3("open_url_app", adLogExtra.creativeId?.toString(), adLogExtra.groupId,
            AdEventUtils.mergeExtra(adLogExtra.logExtra, adLogExtra.adExtraData))
    }

    private fun log(event: String, adLogExtra: AdLogExtra, promotionId: String, promotionSource: Int,
                    minPrice: Long, duration: Long, extra: Map<String, Any?>) {
        val data = HashMap<String, Any?>(extra)
        data["promotion_id"] = promotionId
        data["promotion_source"] = promotionSource
        data["min_price"] = minPrice
        data["duration"] = duration
        AdEventUtils.trackAdMaidianAdv3(event, adLogExtra.creativeId?.toString(), adLogExtra.groupId,
            AdEventUtils.mergeExtra(adLogExtra.logExtra, AdEventUtils.mergeExtra(adLogExtra.adExtraData, data)))
    }
}
