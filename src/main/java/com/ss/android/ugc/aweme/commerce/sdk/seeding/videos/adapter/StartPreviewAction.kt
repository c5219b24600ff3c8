/*
 * Starts the product preview for a promotion shown on a video. A CommerceDetail collects the
 * enter-from source and the seed id and name from the state, the video id and converted author
 * from the listener's aweme, and the ids and source from the promotion. It then goes to the
 * commerce service with the view's activity.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.adapter

import android.app.Activity
import android.view.View
import com.ss.android.ugc.aweme.commerce.model.Promotion
import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.viewmodel.AnchorVideosState
import com.ss.android.ugc.aweme.commerce.service.CommerceService2
import com.ss.android.ugc.aweme.commerce.service.animation.PriceFormatter
import com.ss.android.ugc.aweme.commerce.service.models.CommerceDetail

class StartPreviewAction(
    private val promotion: Promotion,
    private val owner: AnchorVideoViewHolder.PromotionClickListener,
    private val view: View,
) : (AnchorVideosState) -> Unit {

    override fun invoke(state: AnchorVideosState) {
        val detail = CommerceDetail(state.enterFrom, "", System.currentTimeMillis())
        detail.setAwemeId(owner.aweme.aid)
        detail.setPromotionId(promotion.promotionId)
        detail.setProductId(promotion.productId)
        detail.setAuthor(PriceFormatter.convertAuthor(owner.aweme.author))
        detail.setReferSeedId(state.seedId)
        detail.setReferSeedName(state.seedName)
        detail.setPromotionSource(promotion.promotionSource)
        // The cast throws if the view's context is not an Activity.
        CommerceService2.getService().startPreview(view.context as Activity, detail)
    }
}
