package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.inflate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.frame.ViewInflater

/** Hands out the detail page's header layouts (inflated when asked for, on the calling thread). */
object AnchorV3AsyncInflater {

    @JvmStatic
    fun getView(context: Context, @LayoutRes layout: Int, parent: ViewGroup?, attach: Boolean): View =
        ViewInflater.inflate(context, layout, parent, attach)
}
