/*
 * On a successful refresh, replaces the comment list with the mapped response comments, which is
 * empty when the response has none. The cursor is set to pageSize whatever it was before, so with
 * a pageSize of 20 it becomes 20. The state is rendered before it is stored.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment

import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model.CommentListResponse
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model.CommentVOMapper

import io.reactivex.functions.Consumer

class CommentRefreshSuccessConsumer(private val viewModel: CommentViewModel, private val callback: (CommentState) -> Unit) : Consumer<CommentListResponse> {
  override fun accept(it: CommentListResponse) {
    CommentState(
      cursor = viewModel.pageSize,
      commentNativeList = it.comments?.map { CommentVOMapper.transformToVO(it) }.orEmpty(),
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
