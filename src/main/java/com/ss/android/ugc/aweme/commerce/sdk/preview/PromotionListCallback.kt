/*
 * Receives a loaded promotion list and an optional message: it picks the current promotion, copies
 * the order links, optionally collects the other promotions, then calls onPromotionsLoaded. A
 * non-null message is shown whether or not a list arrived.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.service.models.PromotionItem

class PromotionListCallback(
    private val previewActivity: PreviewActivity
) : (List<PromotionItem>?, String?) -> Unit {

    override fun invoke(list: List<PromotionItem>?, message: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(list, message), this, changeQuickRedirect, false, 68383).isSupported) {
            return
        }
        if (list != null) {
            // A promotion whose id matches promotionData.promotionId wins; if none matches or no
            // id is set and currentPromotion is still null, the first item is taken, and an empty
            // list leaves it null.
            if (!TextUtils.isEmpty(previewActivity.promotionData?.promotionId)) {
                val matched = list.firstOrNull { it.promotionId == previewActivity.promotionData?.promotionId }
                if (matched != null) {
                    previewActivity.currentPromotion = matched
                }
            }
            if (previewActivity.currentPromotion == null) {
                previewActivity.currentPromotion = list.firstOrNull()
            }

            previewActivity.orderUrl = previewActivity.promotion.toutiao?.orderUrl
            previewActivity.orderTmaUrl = previewActivity.promotion.toutiao?.orderTmaUrl
            val promotionData = previewActivity.promotionData
            if (promotionData != null && promotionData.showOthers && !previewActivity.isOthersHidden()) {
                // Entries are appended, not replaced, so a repeated callback adds them again; the
                // filter drops only entries whose id equals the shown promotion's id.
                previewActivity.otherPromotions.addAll(
                    list.filter { it.promotionId != previewActivity.promotion.promotionId }
                )
            }

            previewActivity.onPromotionsLoaded()
        }

        if (message != null) {
            previewActivity.showMessage(message)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
