/*
 * Builds fresh slide-and-fade AnimationSets that bring a view up from below or send it back down;
 * the caller starts the returned set on its own view. Because fillAfter is false, the view's drawn
 * state snaps back to normal once either set ends.
 */
package com.ss.android.ugc.aweme.detail.animation

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation

object AnimationPresets {
    @JvmStatic
    fun createEnterAnimation(flag: Boolean, mask: Int, marker: Any?): AnimationSet {
        // Y moves from one full height of the view itself below (1f) up to its resting place (0f),
        // and X stays put.
        val anim1 = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f)
        val anim2 = AlphaAnimation(-0.5f, 1f)
        return AnimationSet(true).apply {
            addAnimation(anim1)
            // Set on the AnimationSet, which was built with a shared interpolator (true).
            duration = 300
            addAnimation(anim2)
            fillAfter = false
        }
    }

    @JvmStatic
    fun createExitAnimation(flag: Boolean, mask: Int, marker: Any?): AnimationSet {
        // Mirror of the enter slide: Y goes from the resting place to one own height below.
        val anim1 = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f)
        val anim2 = AlphaAnimation(1f, 0f)
        anim2.duration = 200L
        return AnimationSet(true).apply {
            addAnimation(anim1)
            duration = 300L
            addAnimation(anim2)
            fillAfter = false
        }
    }
}
