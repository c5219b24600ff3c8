/*
 * Maps a promotion to a style name. Third-party promotions get "large_stabilization"; otherwise
 * the goods_anchor_v3 experiment value decides, with 0 and 1 giving the two large styles and any
 * other value "small".
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.utils

import com.bytedance.ies.abmock.b_2
import com.ss.android.ugc.aweme.commerce.sdk.ab.AnchorV3AB
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.Promotion

object AnchorStyleHelper {
    fun resolveStyle(promotion: Promotion): String {
        return promotion.run {
            if (isThirdParty) return "large_stabilization"
            when (b_2.a().a(
                AnchorV3AB::class.java,
                true,
                "goods_anchor_v3",
                31744,
                2
            )) {
                0 -> "large_stabilization"
                1 -> "large_concept"
                else -> "small"
            }
        }
    }
}
