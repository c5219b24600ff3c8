/*
 * Tracks a layout's animation by setting its isAnimating flag to true at start and false at end.
 * The optional onEnd action runs only after the flag is cleared.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment

import android.view.animation.Animation

class CommentFragmentLayoutAnimationListener(private val layout: CommentFragmentLayout, private val onEnd: (() -> Unit)?) : Animation.AnimationListener {
  override fun onAnimationRepeat(animation: Animation?) {}

  override fun onAnimationStart(animation: Animation?) {
    layout.isAnimating = true
  }

  override fun onAnimationEnd(animation: Animation?) {
    layout.isAnimating = false
    if (onEnd != null) {
      onEnd.invoke()
    }
  }
}
