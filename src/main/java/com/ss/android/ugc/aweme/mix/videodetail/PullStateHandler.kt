/*
 * Keeps the fragment's has-more flag in line with the list payload, for pullType 2 only. If the
 * payload has no more items, it clears the flag and posts LoadMoreEmptyRunnable to the
 * RecyclerView with a 500 ms delay. Otherwise it sets the flag to true.
 */
package com.ss.android.ugc.aweme.mix.videodetail

import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.mix.MixDetailState
import com.ss.android.ugc.aweme.mix.ListState2

class PullStateHandler(internal val fragment: MixVideoPlayDetailPageFragment) : Function1<MixDetailState, Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(state: MixDetailState): Any? {
        val result = PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 140303)
        if (result.isSupported) {
            // A supported patch result becomes the whole return value.
            return result.result
        }
        if (state.pullType != 2) {
            return Unit
        }
        // Requires a ListState2 payload; any other type throws ClassCastException.
        val listState = state.listState.payload as ListState2
        val recyclerView: RecyclerView?
        if (!listState.hasMore) {
            fragment.setHasMore(false)
            recyclerView = fragment.recyclerView
            if (recyclerView != null) {
                // Returns postDelayed's Boolean result, or null when there is no RecyclerView and
                // the footer is not updated.
                return recyclerView.postDelayed(LoadMoreEmptyRunnable(this), 500L)
            }
            return null
        }
        fragment.setHasMore(true)
        return Unit
    }
}
