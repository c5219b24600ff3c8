package com.ss.android.ugc.aweme.dimension

import android.util.TypedValue
import com.bytedance.ies.ugc.appcontext.AppContextManager

/** Sizes in dp turned into pixels of the app's screen. */
object DimensionUtils {
    @JvmStatic
    fun dip2Px(dp: Double): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
            AppContextManager.getApplicationContext().resources.displayMetrics).toInt()
}
