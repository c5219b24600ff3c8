/*
 * Stores Promotion2 values keyed by AnchorV3PromotionRequestParam for PromotionRepository, which
 * reads them with b and writes them with a. The b override only calls the superclass.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository

import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.api.AnchorV3PromotionRequestParam
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.Promotion2

class PromotionCache : com.bytedance.jedi.model.e.a.a.c_2<AnchorV3PromotionRequestParam, Promotion2>() {
    override fun b(k: AnchorV3PromotionRequestParam): Promotion2? {
        return super.b(k)
    }
}
