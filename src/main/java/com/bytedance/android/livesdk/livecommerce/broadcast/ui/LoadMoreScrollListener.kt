/*
 * Scroll listener that asks the view model for more items once scrolling stops near the end of a
 * list that uses a LinearLayoutManager.
 */
package com.bytedance.android.livesdk.livecommerce.broadcast.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 当屏幕滚动停止时，去请求更多数据
 */
class LoadMoreScrollListener(val viewModel: ECTransactionDetailsViewModel) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // Checking only in the idle state asks once per stop rather than on every scroll frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.layoutManager is LinearLayoutManager) {
            val lb = recyclerView.layoutManager as LinearLayoutManager
            val lp = lb.findLastVisibleItemPosition()
            val count = lb.itemCount
            // Loads when one of the last two items is visible. For example, 20 items with last
            // visible position 18 loads. An empty list gives -1 >= -2 and also loads.
            if (lp >= count - 2) {
                viewModel.loadMore(true)
            }
        }
    }
}
