/*
 * Turns touch back on for a BeautySeekBar when the animation it listens to ends, so the bar takes
 * input again once that animation finishes.
 */
package com.ss.android.ugc.aweme.tools.beautycore.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class TouchRestoreListener : AnimatorListenerAdapter {

    private val bar : BeautySeekBar

    constructor(bar: BeautySeekBar) {
        this.bar = bar
    }

    override fun onAnimationEnd(animation: Animator) {
        bar.setMTouchAble(true)
        super.onAnimationEnd(animation)
    }
}
