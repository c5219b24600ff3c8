package com.bytedance.android.ec.core.jedi

import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when a list is pulled up to its end; after a failed load (hasError) it
 * waits until the error is cleared, as the footer's retry does.
 */
class PullUpLoadMoreHelper(private val onLoadMore: () -> Unit) : RecyclerView.OnScrollListener() {
    var hasError = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !hasError && !recyclerView.canScrollVertically(1)) {
            onLoadMore()
        }
    }
}
