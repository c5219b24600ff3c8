/*
 * Answers the adapter's load-more request by asking the view model, reached through the factory's
 * fragment, to load more guess-like items. ScrollListener triggers the same load when the list
 * stops at the bottom.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter

class LoadMoreListener(private val factory: GoodDetailAdapterFactory) : LoadMoreRecyclerViewAdapter.OnLoadMoreListener {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun loadMore() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66184).isSupported) {
            return
        }
        factory.fragment.viewModel.loadMoreGuessLike()
    }
}
