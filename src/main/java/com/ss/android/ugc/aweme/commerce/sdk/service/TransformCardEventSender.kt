/*
 * Sends a "transform_card" commerce event for one promotion once the promotion list arrives,
 * filling it from the matching list item and the video. A null list or no match sends nothing, and
 * the key argument is ignored.
 */
package com.ss.android.ugc.aweme.commerce.sdk.service

import android.text.TextUtils
import com.ss.android.ugc.aweme.commerce.model.Promotion
import com.ss.android.ugc.aweme.commerce.sdk.events.CommerceEvent
import com.ss.android.ugc.aweme.commerce.service.models.PromotionItem
import com.ss.android.ugc.aweme.feed.model.Aweme

class TransformCardEventSender(
    private val simplePromotion: Promotion,
    private val aweme: Aweme,
    private val eventType: String
) : Function2<List<PromotionItem>?, String?, Unit> {

    override fun invoke(promotions: List<PromotionItem>?, key: String?) {
        if (promotions != null) {
            var promotion: PromotionItem? = null
            for (it in promotions) {
                // TextUtils.equals treats two null ids as equal, so a null promotionId matches the
                // first item whose id is also null.
                if (TextUtils.equals(simplePromotion.promotionId, it.promotionId)) {
                    promotion = it
                    break
                }
            }
            if (promotion != null) {
                CommerceEvent().apply {
                    authorId = aweme.authorUid
                    commodityType = promotion.commodityType
                    promotionId = promotion.promotionId
                    aid = aweme.aid
                    // The qualified this picks the sender's field instead of the event's own
                    // eventType.
                    this.eventType = this@TransformCardEventSender.eventType
                    this.label = "transform_card"
                }
                .send()
            }
        }
    }
}
