/*
 * A function object that builds a CommodityDetailVH for a given parent, usable wherever a
 * ViewGroup-to-holder factory is expected.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import android.view.ViewGroup
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder.CommodityDetailVH

object CommodityHolderFactory : (ViewGroup) -> CommodityDetailVH {
    override fun invoke(parent: ViewGroup): CommodityDetailVH {
        return CommodityDetailVH(parent)
    }
}
