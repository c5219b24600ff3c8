/*
 * Tells RecyclerView's DiffUtil how to match items in a mixed-type list: Aweme entries by aid and
 * each other listed type by class alone.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import androidx.recyclerview.widget.DiffUtil
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.converter.BannerItem
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.converter.GoodInfoVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.AnchorDetail
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.AnchorHeaderItem
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.AnchorPromoItem
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.CommodityDetailVO
import com.ss.android.ugc.aweme.feed.model.Aweme

class AnchorV3Differ : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            // Two different aids mean a removal plus an insertion rather than an in-place update.
            oldItem is Aweme && newItem is Aweme -> oldItem.aid == newItem.aid
            // Any two items of one of these types count as the same item, so a change shows up as
            // a rebind of that position through areContentsTheSame.
            oldItem is BannerItem && newItem is BannerItem -> true
            oldItem is GoodInfoVO && newItem is GoodInfoVO -> true
            oldItem is AnchorDetail && newItem is AnchorDetail -> true
            oldItem is AnchorHeaderItem && newItem is AnchorHeaderItem -> true
            oldItem is CommodityDetailVO && newItem is CommodityDetailVO -> true
            oldItem is AnchorPromoItem && newItem is AnchorPromoItem -> true
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Relies on each type's equals; without value equality, every comparison reports a change.
        return oldItem == newItem
    }
}
