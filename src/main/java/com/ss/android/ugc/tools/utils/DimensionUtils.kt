package com.ss.android.ugc.tools.utils

import android.content.Context
import android.util.TypedValue

/** dp to pixel conversions for the creation tools' views; the names differ only by caller habit. */
object DimensionUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun dip2Px(context: Context, dp: Float): Float = dpToPx(context, dp)

    @JvmStatic
    fun dp2Px(context: Context, dp: Float): Float = dpToPx(context, dp)

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Float = dpToPx(context, dp)
}
