/*
 * Deferred action that applies a stored visibility value to the layout when invoked.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment

class CommentFragmentLayoutVisibilityAction(private val layout: CommentFragmentLayout, private val visibility: Int) : () -> Unit {
  override fun invoke() {
    layout.applyVisibility(visibility)
  }
}
