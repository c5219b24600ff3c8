package com.ss.android.ugc.aweme.shortvideo

import android.content.Context

/** Screen sizes as the camera's panels use them. */
object DisplayUtils {
    /** dp in pixels, rounded. */
    @JvmStatic
    fun dip2Px(dp: Double, context: Context): Int =
        com.ss.android.ugc.aweme.framework.utils.DisplayUtils.dip2Px(context, dp.toFloat())
}
