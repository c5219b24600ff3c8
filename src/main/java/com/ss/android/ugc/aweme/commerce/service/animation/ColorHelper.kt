package com.ss.android.ugc.aweme.commerce.service.animation

import android.content.Context
import androidx.core.content.ContextCompat

/** Colour lookups of the shopping pages. */
object ColorHelper {

    @JvmStatic
    fun getColor(context: Context, resId: Int): Int = ContextCompat.getColor(context, resId)
}
