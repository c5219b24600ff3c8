/*
 * Connects the adapter's load-more callback to the view model. When the adapter asks for more
 * items, the fragment reads its view model state through a(). Inside that lambda, it asks the view
 * model's listLoader to load more. The state value passed in is not used.
 */
package com.ss.android.ugc.aweme.favorites.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter
import com.ss.android.ugc.aweme.favorites.model.PoiCollectListState

class LoadMoreListener constructor(private val fragment: JediPoiCollectListFragment) : LoadMoreRecyclerViewAdapter.LoadMoreCallback {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun loadMore() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 96997).isSupported) {
            return
        }
        // This local shadows the property, and the lambda below captures the local.
        val fragment = fragment

        fragment.a(fragment.viewModel) { state: PoiCollectListState ->
            if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 96996).isSupported) {
                return@a
            }
            fragment.viewModel.listLoader.loadMore()
        }
    }
}
