package com.ss.android.ugc.aweme.mix

import com.bytedance.jedi.arch.IdentitySubscriber

/**
 * A listener class that shows the loading footer while more data is loaded.
 *
 * @param fragment the current [MixDetailFragment] instance
 */
class LoadMoreLoadingSubscriber(private val fragment: MixDetailFragment)
    : (IdentitySubscriber) -> Unit {
    override fun invoke(subscriber: IdentitySubscriber) {
        subscriber.withState(fragment.mixViewModel(), {
            // Only pullType 2 shows the loading footer; any other value leaves the footer as it
            // is.
            if (it.pullType != 2) {
                return@withState
            }
            fragment.listAdapter().showLoadMoreLoading()
        })
    }
}
