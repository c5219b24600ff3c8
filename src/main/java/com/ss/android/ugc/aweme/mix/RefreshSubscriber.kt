/*
 * Stops the pull-to-refresh spinner based on the mix view model state; the delivered list itself
 * is not read. Refreshing stops when the cursor is 0, or when pullType is not 2. With a cursor of
 * 0 and a pullType other than 2, the fragment is also added as a global layout listener on the
 * recycler view.
 */
package com.ss.android.ugc.aweme.mix

import com.bytedance.jedi.arch.IdentitySubscriber
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * A listener class for refreshing the list.
 *
 * @param fragment the current [MixDetailFragment] instance
 */
class RefreshSubscriber(private val fragment: MixDetailFragment) : (IdentitySubscriber, List<Aweme>) -> Unit {
    override fun invoke(subscriber: IdentitySubscriber, list: List<Aweme>) {
        subscriber.withState(fragment.mixViewModel(), {
            if ((it.listState.payload as ListState2).cursor == 0) {
                fragment.refreshLayout?.setRefreshing(false)
            }
            if (it.pullType != 2) {
                if ((it.listState.payload as ListState2).cursor != 0) {
                    fragment.refreshLayout?.setRefreshing(false)
                    return@withState
                }
                // Only reached with a cursor of 0, and it needs the fragment to implement
                // OnGlobalLayoutListener.
                fragment.recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(fragment)
            }
        })
    }
}
