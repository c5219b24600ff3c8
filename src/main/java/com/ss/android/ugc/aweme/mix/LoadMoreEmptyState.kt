package com.ss.android.ugc.aweme.mix

/**
 * A kotlin lambda class that updates the load-more state after more list data was loaded,
 * showing the empty footer when there is no more data.
 *
 * @param fragment the current [MixDetailFragment] instance
 */
class LoadMoreEmptyState(private val fragment: MixDetailFragment) : (MixDetailState) -> Any? {
    /**
     * Returns postDelayed's result when there is no more data, and Unit otherwise.
     */
    override fun invoke(it: MixDetailState): Any? {
        if (it.pullType == 2) {
            if ((it.listState.payload as ListState2).hasMore) {
                fragment.setLoadMoreEnabled(true)
            } else {
                fragment.setLoadMoreEnabled(false)
                // The empty footer appears 500 ms after load-more is disabled.
                return fragment.recyclerView?.postDelayed({
                    fragment.listAdapter().showLoadMoreEmpty()
                }, 500)
            }
        }
        return Unit
    }
}
