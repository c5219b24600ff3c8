package com.ss.android.ugc.tools.view.widget.adapter.stickyheader.orientation

import androidx.recyclerview.widget.RecyclerView

/** Reads a list's layout direction: its orientation and whether it is laid out in reverse. */
interface OrientationHelper2 {
    fun getOrientation(recyclerView: RecyclerView): Int

    fun isReversed(recyclerView: RecyclerView): Boolean
}
