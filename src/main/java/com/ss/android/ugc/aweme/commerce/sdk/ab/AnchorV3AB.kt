package com.ss.android.ugc.aweme.commerce.sdk.ab

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

/**
 * Experiment on the goods detail page's info card and header: comment card with the large
 * header (0), goods info card (1, the default), or the page without a card, with the picture
 * carousel (2).
 */
@ABKey(a = "goods_anchor_v3")
object AnchorV3AB {
    @Group
    const val LARGE_STABILIZATION = 0

    @Group(a = true)
    const val LARGE_CONCEPT = 1

    @Group
    const val SMALL = 2
}
