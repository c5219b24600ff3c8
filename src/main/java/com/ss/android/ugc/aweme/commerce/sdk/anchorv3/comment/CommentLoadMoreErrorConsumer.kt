/*
 * On a failed load-more request, copies the current state with only loading cleared, so the cursor
 * and the list stay unchanged. The callback renders the new state before it is stored as the view
 * model's state.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment

import io.reactivex.functions.Consumer

class CommentLoadMoreErrorConsumer(private val viewModel: CommentViewModel, private val callback: (CommentState) -> Unit) : Consumer<Throwable> {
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
