/*
 * Experiment groups for goods_seeding_page_header_banner, which choose the header banner. Group 0
 * is a video banner and the default, flagged with Group(a = true). Group 1 has no video and group
 * 2 has several videos.
 */
package com.ss.android.ugc.aweme.commerce.sdk.ab

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

@ABKey(a = "goods_seeding_page_header_banner")
object GoodSeedingBannerAB {
    /**
     * 视频banner，默认组
     */
    @Group(a = true)
    const val VIDEO = 0

    /**
     * 无视频banner
     */
    @Group
    const val NO_VIDEO = 1

    /**
     * 多个视频banner
     */
    @Group
    const val MULTI_VIDEO = 2
}
