/*
 * Experiment groups for anchorv3_show_small_shop. Group 0 is the online group, flagged with
 * Group(a = true). Group 1 shows the small-shop area.
 */
package com.ss.android.ugc.aweme.commerce.sdk.ab

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

@ABKey(a = "anchorv3_show_small_shop")
object AnchorV3ShowSmallShopAB {

    /**
     * 线上命中组
     */
    @Group(a = true)
    const val ONLINE_STYLE = 0

    /**
     * 是否显示小店挂载区
     */
    @Group
    const val SHOW_SMALL_SHOP = 1
}
