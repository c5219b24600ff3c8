package com.ss.android.ugc.aweme.commerce.sdk.ab

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

/**
 * Group 0 (default) loads the shop list with its videos' details before showing it; group 1 shows
 * the list at once, fetches the details alongside and pages by 10.
 */
@ABKey(a = "store_page_optimization_ab")
object StoreOptimizationAB {
    @Group(a = true)
    const val LEGACY = 0

    @Group
    const val OPTIMIZED = 1
}
