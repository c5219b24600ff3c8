/*
 * Renders each delivered state on the layout with the load-more flag set to false.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment

class CommentFragmentLayoutStateCallback(private val layout: CommentFragmentLayout) : (CommentState) -> Unit {
  override fun invoke(state: CommentState) {
    layout.render(state, false)
  }
}
