/*
 * On a failed refresh, copies the current state with only loading cleared, so the previous
 * comments, cursor and hasMore remain. The callback sees the new state before it becomes the view
 * model's state.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment

import io.reactivex.functions.Consumer

class CommentRefreshErrorConsumer(private val viewModel: CommentViewModel, private val callback: (CommentState) -> Unit) : Consumer<Throwable> {
  override fun accept(it: Throwable) {
    CommentState(
      cursor = viewModel.state.cursor,
      commentNativeList = viewModel.state.commentNativeList,
      hasMore = viewModel.state.hasMore,
      loading = false,
      productId = viewModel.state.productId,
      tagItem = viewModel.state.tagItem
    ).let {
      callback.invoke(it)
      viewModel.state = it
    }
  }
}
