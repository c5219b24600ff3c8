package com.android.ttcjpaysdk.animation

import android.content.Context

/** dp to pixels for the pay views. */
object DisplayUtils {
    @JvmStatic
    fun dipToPx(context: Context, dp: Float): Int =
        com.ss.android.ugc.aweme.framework.util.DisplayUtils.dpToPx(context, dp)
}
