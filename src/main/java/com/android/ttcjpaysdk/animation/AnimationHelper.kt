/*
 * Factories for ready-made UI effects: a background color animator, text with one fixed-color
 * span, and an endlessly spinning rotation, each returned configured but not started.
 */
package com.android.ttcjpaysdk.animation

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

class AnimationHelper {

    companion object {
        @JvmStatic
        fun animateBackgroundColor(target: View, startColor: Int, endColor: Int): ObjectAnimator? {
            // ArgbEvaluator blends each ARGB channel separately, so the color fades smoothly
            // instead of stepping through unrelated int values. The caller must still call
            // start().
            return ObjectAnimator.ofInt(target, "backgroundColor", startColor, endColor)?.apply {
                duration = 250
                setEvaluator(ArgbEvaluator())
                interpolator = AccelerateDecelerateInterpolator()
            }
        }

        @JvmStatic
        fun createColorSpan(text: String, start: Int, end: Int): SpannableString {
            val spannableString = SpannableString(text)
            try {
                val colorSpanned = ForegroundColorSpan(Color.parseColor("#222222"))
                // Covers the [start, end) range only; typing inserted at either edge stays
                // unstyled.
                SpannableUtils.setSpan(spannableString, colorSpanned, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } catch (e: Exception) {
                // On failure the text is returned unstyled
            }
            return spannableString
        }

        @JvmStatic
        fun createRotateAnimation(
            duration: Long = 500L,
            toDegrees: Float = 360f,
        ): RotateAnimation {
            // Pivots at 0.5 relative to self keep the spin centered. With the defaults it turns
            // 360 degrees every 500 ms. The linear, infinitely restarting motion never slows at
            // the loop seam, so it runs until cleared or cancelled.
            return RotateAnimation(
                0f, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                this.duration = duration
                this.repeatCount = Animation.INFINITE
                interpolator = LinearInterpolator()
                repeatMode = Animation.RESTART
            }
        }
    }
}
