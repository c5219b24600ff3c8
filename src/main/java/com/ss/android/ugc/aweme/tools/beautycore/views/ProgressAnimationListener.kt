/*
 * Drives a BeautySeekBar's current percent from an animator's fraction, interpolating between
 * start and end and redrawing the bar on each frame.
 */
package com.ss.android.ugc.aweme.tools.beautycore.views

import android.animation.ValueAnimator

class ProgressAnimationListener : ValueAnimator.AnimatorUpdateListener {
    private val bar : BeautySeekBar

    private val start : Int

    private val end : Int

    constructor(view: BeautySeekBar, start : Int, end : Int) {
        this.bar = view
        this.start = start
        this.end = end
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val percent: Float = animation.animatedValue as Float

        // With start 20, end 80 and a fraction of 0.5, this gives 20 + 60 × 0.5 = 50; toInt
        // truncates any remainder.
        bar.setMCurPercent((start + (end - start) * percent).toInt())
        bar.invalidate()
    }
}
