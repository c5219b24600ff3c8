/*
 * Removes the guide's view from its container when the animation ends, and does nothing if the
 * container is null.
 */
package com.ss.android.ugc.aweme.sticker.panel.guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class GuideAnimatorEndListener(private val guide: GuideAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        guide.container?.removeView(guide.view)
    }
}
