/*
 * Reacts to a newly delivered list of Aweme items by updating MixDetailFragment's views and load
 * state. When the list is not empty, it reads the mix view model's state through the subscriber. A
 * cursor of 0 only marks loading as finished. Any other cursor swaps in the refresh header,
 * notifies the fragment and, 50 ms later, scrolls the list toward the item whose aid matches
 * targetAid. An empty list marks loading as finished, sets the adapter's empty text and disables
 * load-more.
 */
package com.ss.android.ugc.aweme.mix

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.jedi.arch.IdentitySubscriber
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * A listener class for newly loaded list data.
 *
 * @param fragment the current [MixDetailFragment] instance
 */
class ListUpdateSubscriber(private val fragment: MixDetailFragment) : (IdentitySubscriber, List<Aweme>) -> Unit {

    override fun invoke(subscriber: IdentitySubscriber, list: List<Aweme>) {
        if (list.isNotEmpty()) {
            fragment.statusView?.setVisibility(View.GONE)

            // withState hands the lambda the mix view model's current state, whose list payload is
            // cast to ListState2; the cast throws if the payload has another type.
            subscriber.withState(fragment.mixViewModel(), {
                val payload = it.listState.payload as ListState2
                // A cursor of 0 ends the lambda early, so the header swap, the list callbacks and
                // the delayed scroll below are all skipped.
                if (payload.cursor == 0) {
                    fragment.setLoadFinished(true)
                    return@withState
                }
                // activity!! throws if the fragment is no longer attached when this state arrives.
                fragment.refreshLayout?.setRefreshHeader(MixRefreshHeader(fragment.activity!!))
                fragment.onListLoaded()
                fragment.checkScrollDistance()

                // The Runnable runs 50 ms later, and the fragment may have lost its activity by
                // then, which the check below guards against.
                fragment.recyclerView?.postDelayed(object : Runnable {
                    override fun run() {
                        if (fragment.activity == null) {
                            return
                        }
                        fragment.targetAid?.let { targetAid ->
                            var flag = 0
                            // Counts the items that come before the first item whose aid equals
                            // targetAid.
                            for (aweme in fragment.listAdapter().items()) {
                                if (targetAid != aweme.aid) {
                                    flag++
                                } else {
                                    break
                                }
                            }
                            // Stepping back one position leaves the item before the target at the
                            // top. For example, a target at index 3 gives flag 3, and the list
                            // scrolls to position 2. A target at index 0 stays at 0.
                            if (flag > 0) {
                                flag--
                            }
                            // When the adapter holds no items, flag is 0 and this returns without
                            // scrolling.
                            if (flag >= fragment.listAdapter().items().size) {
                                return
                            }
                            val lm = fragment.recyclerView?.layoutManager
                            // Both of these layout managers offer scrollToPositionWithOffset, and
                            // an offset of 0 puts the item at the top edge. Any other manager gets
                            // a plain scrollToPosition.
                            when (lm) {
                                is LinearLayoutManager -> {
                                    lm.scrollToPositionWithOffset(flag, 0)
                                }
                                is StaggeredGridLayoutManager -> {
                                    lm.scrollToPositionWithOffset(flag, 0)
                                }
                                else -> {
                                    lm?.scrollToPosition(flag)
                                }
                            }
                        }
                    }
                }, 50)
            })
        } else {
            fragment.setLoadFinished(true)
            fragment.listAdapter().setLoadEmptyText("\u6682\u65e0\u5185\u5bb9")
            fragment.setLoadMoreEnabled(false)
        }

        // Runs after either branch, so the false set in the empty branch is replaced by the
        // fragment's hasMore value.
        fragment.setLoadMoreEnabled(fragment.hasMore)

        fragment.statusView?.setVisibility(View.GONE)
        fragment.statusView?.reset()
    }
}
