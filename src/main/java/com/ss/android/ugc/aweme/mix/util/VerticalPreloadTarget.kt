package com.ss.android.ugc.aweme.mix.util

import androidx.recyclerview.widget.RecyclerView

/** Told of each row bound, so it can decide whether to preload. */
interface VerticalPreloadTarget {
    fun checkPreload(viewHolder: RecyclerView.ViewHolder)
}
