package com.ss.android.ugc.aweme.app.screen

import android.app.Activity
import android.content.Context
import android.os.Build

/** The shape of the screen. */
object DisplayUtils {
    /** A screen at least twice as tall as wide (18:9 and longer). */
    @JvmStatic
    fun isLongScreen(context: Context): Boolean {
        val metrics = context.resources.displayMetrics
        val longSide = maxOf(metrics.widthPixels, metrics.heightPixels)
        val shortSide = minOf(metrics.widthPixels, metrics.heightPixels)
        return shortSide > 0 && longSide >= shortSide * 2
    }

    /** A screen with a cut-out (notch) at the activity's window. */
    @JvmStatic
    fun isNotchScreen(activity: Activity): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
            activity.window?.decorView?.rootWindowInsets?.displayCutout != null
}
