package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import android.content.Context

/** What holds a comment's picture tiles: the context they open the gallery from. */
interface ItemHost {
    val context: Context
}

/** A row of a comment's pictures; its tiles open the gallery on a tap. */
interface ProductActionHandler

/** Width of one column of the detail page's two-column goods list: half the screen less the gaps. */
class ItemWidthProvider(private val context: Context) : () -> Float {
    override fun invoke(): Float {
        val density = context.resources.displayMetrics.density
        return (context.resources.displayMetrics.widthPixels - 3 * 8 * density) / 2f
    }
}
