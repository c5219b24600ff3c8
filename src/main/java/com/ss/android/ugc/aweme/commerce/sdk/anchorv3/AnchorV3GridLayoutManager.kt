/*
 * A staggered grid layout manager that lays out exactly as its parent does. The one difference is
 * that an IndexOutOfBoundsException thrown inside onLayoutChildren ends that layout pass instead
 * of crashing.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AnchorV3GridLayoutManager(
        spanCount: Int,
        orientation: Int
) : StaggeredGridLayoutManager(spanCount, orientation) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        if (PatchProxy.proxy(arrayOf<Any?>(recycler, state), this, changeQuickRedirect, false, 65759).isSupported) {
            return
        }
        // Only IndexOutOfBoundsException is caught, and any other exception still propagates.
        // After a caught one, children may be left partly laid out until the next pass.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // 忽略布局时偶发的越界异常
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
