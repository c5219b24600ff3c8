package com.ss.android.ugc.aweme.commerce.service.animation

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Resource lookups of the shopping pages: strings with arguments, colours and drawables. */
object CommerceResources {

    /** The same lookups, under the names that some callers reach them by. */
    @JvmStatic
    val resourceHelper: CommerceResources
        get() = this

    @JvmStatic
    val colorHelper: CommerceResources
        get() = this

    @JvmStatic
    fun getString(context: Context, resId: Int, vararg formatArgs: Any?): String =
        if (formatArgs.isEmpty()) context.getString(resId) else context.getString(resId, *formatArgs)

    @JvmStatic
    fun getColor(context: Context, resId: Int): Int = ContextCompat.getColor(context, resId)

    /** Like getColor, for colours that may come from a theme-dependent colour state list. */
    @JvmStatic
    fun resolveColor(context: Context, resId: Int): Int =
        ContextCompat.getColorStateList(context, resId)?.defaultColor ?: getColor(context, resId)

    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)
}
