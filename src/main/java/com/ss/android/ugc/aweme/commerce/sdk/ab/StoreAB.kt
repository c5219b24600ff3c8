/*
 * Experiment groups for store_page_platform_ab. Group 0 shows the small-store entry and is the
 * default. Group 1 hides that entry.
 */
package com.ss.android.ugc.aweme.commerce.sdk.ab

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

@ABKey(a = "store_page_platform_ab")
object StoreAB {
    /**
     * 是否展示小店入口：0是，1否
     */
    /**
     * 展示小店入口：默认
     */
    @Group(a = true)
    const val DOUYIN_STORE = 0

    /**
     * 不展示小店入口
     */
    @Group
    const val PLATFORM_STORE = 1
}
