/*
 * Invoked with a brand-exposure delay, it fills a PromotionExposureEvent from the
 * AnchorV3Activity's param and promotion detail at call time, then posts it. The fields match the
 * click and show reporters.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.events.PromotionExposureEvent
import org.json.JSONException
import org.json.JSONObject

class PromotionExposureReporter internal constructor(
        private val activity: AnchorV3Activity
) : (Long) -> Unit {

    override fun invoke(brandExposureDelay: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(brandExposureDelay), this, changeQuickRedirect, false, 65648).isSupported) {
            return
        }
        val event = PromotionExposureEvent()
        event.authorId = activity.mAnchorV3Param.authorId
        // A null anywhere in the detail, base info or source chain gives a source id of 0.
        event.sourceId = activity.promotionDetail?.baseInfo?.promotionSource?.toLong() ?: 0
        event.promoteId = activity.promotionDetail?.baseInfo?.promotionId
        event.fromPage = activity.mAnchorV3Param.requestParam.enterFrom
        // A null entranceInfo gives a null carrier type, and so does text that is not valid JSON.
        // Valid JSON that lacks carrier_type yields an empty string.
        event.carrierType = activity.mAnchorV3Param.entranceInfo?.let {
            try {
                JSONObject(it).optString("carrier_type")
            } catch (e: JSONException) {
                null
            }
        }
        event.sponsorId = null
        // The Long delay is stored as a string; for example, 0 becomes "0".
        event.brandExposureDelay = brandExposureDelay.toString()
        event.anchorType = "1"
        event.post()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
