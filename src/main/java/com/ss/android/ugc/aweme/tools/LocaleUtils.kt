package com.ss.android.ugc.aweme.tools

import android.content.Context
import android.view.View

/** Locale facts the creation tools lay out by. */
object LocaleUtils {

    /** True when the context's layout direction is right-to-left (Arabic, Hebrew ...). */
    @JvmStatic
    fun isRtl(context: Context?): Boolean =
        context != null && context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
