/*
 * During the spring-back animation, repaints the parent backdrop with the animation fraction as
 * alpha, but only once that fraction exceeds the view's current scale.
 */
package com.ss.android.ugc.aweme.lab.ui

import android.animation.ValueAnimator

class AlphaUpdateListener(private val friendCircleView: FriendCircleView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (friendCircleView.scale < animation.animatedFraction) {
            friendCircleView.parentGroup?.setBackgroundColor(friendCircleView.alphaToColor(animation.animatedFraction))
        }
    }
}
