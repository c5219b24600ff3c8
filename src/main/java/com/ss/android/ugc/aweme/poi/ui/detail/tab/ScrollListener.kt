/*
 * Passes the vertical scroll delta of the grid fragment's RecyclerView to its shootStateListener.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ScrollListener(val fragment: PoiStaggeredGridFeedFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(recyclerView, dx, dy), this, redirectPatch, false, 153673).isSupported) {
            return
        }

        // Deltas that arrive after the fragment's view is no longer valid are dropped, and so is
        // every delta while the listener is null.
        if (fragment.isViewValid) {
            fragment.shootStateListener?.onScrolled(dy)
        }
    }

    companion object {
        @JvmField
        var redirectPatch: ChangeQuickRedirect? = null
    }
}
