/*
 * On a successful load-more response, appends the mapped comments to the existing list. It
 * advances the cursor by one page and takes hasMore from the response. The new state is rendered
 * before it is stored.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment

import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model.CommentListResponse
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model.CommentVOMapper

import io.reactivex.functions.Consumer

class CommentLoadMoreSuccessConsumer(private val viewModel: CommentViewModel, private val callback: (CommentState) -> Unit) : Consumer<CommentListResponse> {
  override fun accept(it: CommentListResponse) {
    // A null comment list appends nothing. With a cursor of 20 and a pageSize of 20, the new
    // cursor is 40.
    CommentState(
      cursor = viewModel.state.cursor + viewModel.pageSize,
      commentNativeList = viewModel.state.commentNativeList.plus(it.comments?.map { CommentVOMapper.transformToVO(it) }.orEmpty()),
      hasMore = it.hasMore,
      loading = false,
      productId = viewModel.state.productId,
      tagItem = viewModel.state.tagItem
    ).let {
      callback.invoke(it)
      viewModel.state = it
    }
  }
}
