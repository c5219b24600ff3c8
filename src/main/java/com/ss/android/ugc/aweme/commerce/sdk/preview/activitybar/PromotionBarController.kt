package com.ss.android.ugc.aweme.commerce.sdk.preview.activitybar

import com.ss.android.ugc.aweme.commerce.service.models.CommerceActivityInfo
import com.ss.android.ugc.aweme.commerce.service.models.PreviewData

/** Shows the shop activity a goods item takes part in on the preview page's header, or hides the row. */
class PromotionBarController(private val previewData: PreviewData, private val callback: PromotionActivityCallback) {

    interface PromotionActivityCallback {
        fun onHeaderActivityHidden()
        fun onPromotionActivityLoaded(promotionActivity: CommerceActivityInfo)
    }

    fun bind() {
        val activity = previewData.promotion.activity
        if (activity == null || (activity.text.isNullOrEmpty() && activity.title.isNullOrEmpty())) {
            callback.onHeaderActivityHidden()
        } else {
            callback.onPromotionActivityLoaded(activity)
        }
    }
}
