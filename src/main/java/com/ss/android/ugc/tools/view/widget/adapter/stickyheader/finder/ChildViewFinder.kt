package com.ss.android.ugc.tools.view.widget.adapter.stickyheader.finder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Finds the header view shown for an adapter position. */
interface ChildViewFinder {
    fun findChildView(parent: RecyclerView, position: Int): View
}
