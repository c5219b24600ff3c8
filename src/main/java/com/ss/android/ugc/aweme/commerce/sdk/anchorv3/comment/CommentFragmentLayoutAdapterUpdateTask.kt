/*
 * Rebuilds the adapter's rows from a comment state. A head item made from the state's tag item
 * always comes first, followed by every comment in the state. loadMore chooses
 * setDataAfterLoadMore over setData.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment

import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.adapter.CommentNewAdapter
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model.CommentHeadItem

class CommentFragmentLayoutAdapterUpdateTask internal constructor(private val adapter: CommentNewAdapter, private val state: CommentState, val loadMore: Boolean) : Runnable {
  override fun run() {
    if (loadMore) {
      adapter.setDataAfterLoadMore(ArrayList<Any>().apply {
          add(CommentHeadItem(state.tagItem))
          addAll(state.commentNativeList)
        })
    } else {
      adapter.setData(ArrayList<Any>().apply {
          add(CommentHeadItem(state.tagItem))
          addAll(state.commentNativeList)
        })
    }
  }
}
