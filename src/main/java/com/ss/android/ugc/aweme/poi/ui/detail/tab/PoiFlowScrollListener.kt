/*
 * Forwards vertical scroll deltas to the fragment's feed scroll callback, and ignores them once
 * the view is invalid.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import androidx.recyclerview.widget.RecyclerView

class PoiFlowScrollListener(private val fragment: PoiFlowFeedFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!fragment.isViewValid) return
        fragment.feedScrollCallback?.onScrolled(dy)
    }
}
