package com.ss.android.ugc.aweme.framework.util

import android.content.Context

/** dp to pixels, rounded, for the screen of context. */
object DisplayUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dipToPx(context: Context, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun dip2Px(context: Context, dp: Float): Int = dpToPx(context, dp)
}
