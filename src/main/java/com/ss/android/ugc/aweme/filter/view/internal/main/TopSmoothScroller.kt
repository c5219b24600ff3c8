/*
 * A smooth scroller that lines the target item's start up with the list's start.
 */
package com.ss.android.ugc.aweme.filter.view.internal.main

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * 滤镜列表smooth滑动到顶部
 */
class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START

    /**
     * -1 is the value of SNAP_TO_START, so horizontal lists snap the same way.
     */
    override fun getHorizontalSnapPreference(): Int = -1
}
