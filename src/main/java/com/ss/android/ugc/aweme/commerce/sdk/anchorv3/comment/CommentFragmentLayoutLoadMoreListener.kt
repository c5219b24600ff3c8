/*
 * Starts a load-more fetch of comments only when the view model isn't already loading, has more
 * pages, and has a tag item whose id isn't -1. Results come back through the success and error
 * consumers, which share one callback.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment

import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model.CommentFetcher
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter

class CommentFragmentLayoutLoadMoreListener(val layout: CommentFragmentLayout) : LoadMoreRecyclerViewAdapter.LoadMoreListener {
  override fun loadMore() {
    val viewModel = layout.viewModel
    val callback = CommentFragmentLayoutLoadMoreCallback(this)
    if (!viewModel.state.loading && viewModel.state.hasMore) {
      if (viewModel.state.tagItem.id != -1L) {
        // Marking the state as loading before the request makes further loadMore calls return
        // early until a consumer clears the flag.
        val loadingState = viewModel.state.copy(loading = true)
        callback.invoke(loadingState)
        viewModel.state = loadingState
        // The item's id goes to the tag argument when isTag is set, otherwise to the other one
        val tagId = if (viewModel.state.tagItem.isTag) viewModel.state.tagItem.id else -1L
        val otherId = if (!viewModel.state.tagItem.isTag) viewModel.state.tagItem.id else -1L
        val disposable = CommentFetcher.fetchComments(viewModel.state.productId, viewModel.state.cursor, viewModel.pageSize, tagId, otherId)
          .subscribe(CommentLoadMoreSuccessConsumer(viewModel, callback), CommentLoadMoreErrorConsumer(viewModel, callback))
        // Lets this subscription be disposed together with the view model's other subscriptions.
        viewModel.compositeDisposable.add(disposable)
      }
    }
  }
}
