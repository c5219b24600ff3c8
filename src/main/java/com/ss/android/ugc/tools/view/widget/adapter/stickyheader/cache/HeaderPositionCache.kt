package com.ss.android.ugc.tools.view.widget.adapter.stickyheader.cache

import android.graphics.Rect
import android.view.View

/** Keeps the headers' margins: getInsets fills rect with those of view. */
interface HeaderPositionCache {
    fun getInsets(rect: Rect, view: View?)
}
