package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.frame

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/** Inflates the detail page's layouts. */
object ViewInflater {

    /** The layout's view, added to parent when attach is set (then parent itself is returned). */
    @JvmStatic
    fun inflate(context: Context, @LayoutRes layout: Int, parent: ViewGroup?, attach: Boolean): View =
        LayoutInflater.from(context).inflate(layout, parent, attach)
}
