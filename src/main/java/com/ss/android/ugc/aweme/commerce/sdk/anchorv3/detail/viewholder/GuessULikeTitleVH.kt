package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder

import android.view.ViewGroup
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.AnchorPromoItem
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.GuessULikeTitleView

/**
 * Wraps a GuessULikeTitleView and ignores the bound AnchorPromoItem.
 */
class GuessULikeTitleVH(viewGroup: ViewGroup) : AbsFullSpanVH<AnchorPromoItem>(
    GuessULikeTitleView(viewGroup.context)
) {
    // The title view is static, so there is nothing to bind.
    override fun a(item: AnchorPromoItem) {}
}
