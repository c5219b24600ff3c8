/*
 * Renders each delivered state on the listener's layout with the load-more flag set to true.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment

class CommentFragmentLayoutLoadMoreCallback(private val listener: CommentFragmentLayoutLoadMoreListener) : (CommentState) -> Unit {
  override fun invoke(state: CommentState) {
    listener.layout.render(state, true)
  }
}
