package com.ss.android.ugc.aweme.detail.base

/** Sizes in dp turned into whole pixels of the app's screen, for the detail pages' views. */
object DimensionUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = com.ss.android.ugc.aweme.dimension.DimensionUtils.dip2Px(dp.toDouble())

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)
}
