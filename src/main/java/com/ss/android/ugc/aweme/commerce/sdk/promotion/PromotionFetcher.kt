/*
 * Declares how promotions are loaded. Callers pass whichever identifiers they have, all optional,
 * plus the required isPreview flag, and receive a nullable list and a nullable string through
 * onResult.
 */
package com.ss.android.ugc.aweme.commerce.sdk.promotion

import com.ss.android.ugc.aweme.commerce.service.models.PromotionItem

interface PromotionFetcher {
    fun fetchPromotions(
        originType: String? = null,
        originId: String? = null,
        productId: String? = null,
        shopId: String? = null,
        sellerId: String? = null,
        sourceFrom: String? = null,
        promotionId: String? = null,
        isPreview: Boolean,
        onResult: (List<PromotionItem>?, String?) -> Unit
    )

}
