/*
 * When run, scrolls the grid fragment's cached recyclerView to the position given at construction.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.widget.NestedScrollingRecyclerView

class ScrollToPositionRunnable(val fragment: PoiStaggeredGridFeedFragment, val position: Int) : Runnable {
    /**
     * If the cached lookup gives null or a view of another type, the cast throws.
     */
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, redirectPatch, false, 153676).isSupported) {
            return
        }

        (fragment.findCachedViewById(R.id.recyclerView) as NestedScrollingRecyclerView).scrollToPosition(position)
    }

    companion object {
        @JvmField
        var redirectPatch: ChangeQuickRedirect? = null
    }

}
