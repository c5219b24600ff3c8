/*
 * RecyclerView data observer that overrides only the no-argument onChanged, so only a full
 * data-set change resets the sticky header decoration. Range notifications such as inserts,
 * removals or item changes reach the empty default methods and leave the decoration's header cache
 * and header rectangles as they are.
 */
package com.ss.android.ugc.aweme.feed.ui

import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.ui.stickyrecyclerview.StickyRecyclerHeadersDecoration

class SelectNearbyAdapterObserver(private val activity: SelectNearbyActivity, private val decoration: StickyRecyclerHeadersDecoration) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 105016).isSupported) {
            return
        }
        // Drop the cached sticky headers so they are rebuilt for the new data
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), decoration, StickyRecyclerHeadersDecoration.quickRedirect,
                false, 106773).isSupported) {
            decoration.headerProvider.clearCache()
            decoration.headerRects.clear()
        }
    }

    companion object {

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
