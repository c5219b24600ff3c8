/*
 * Animates a view in by sliding it up from its measured height while fading it in, and animates it
 * out by sliding it down while fading it out. One optional TransitionListener and the per-call
 * ITransition receive the same pre, progress and done callbacks, in that order. Each callback
 * reports the animated fraction, 0 as the end height and the view height as the start height. Each
 * call builds a new ValueAnimator and does not cancel any earlier one.
 */
package com.ss.android.ugc.tools.view.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import com.ss.android.ugc.aweme.transition.ITransition
import com.ss.android.ugc.aweme.transition.TransitionHost
import com.ss.android.ugc.aweme.transition.TransitionListener
import com.ss.android.ugc.aweme.transition.TransitionListener.TransitionListenerAdapter
import com.ss.android.ugc.tools.view.interpolator.EaseInterpolator

class SlideFadeTransition(
        val target: View,
        showDurationMs: Long,
        hideDurationMs: Long) : TransitionListenerAdapter(), TransitionHost {

    companion object {
        const val SHOW_DURATION_MS = 490L
        const val HIDE_DURATION_MS = 250L
    }

    // Fixed durations; the constructor arguments are not used.
    val showDurationMs: Long = SHOW_DURATION_MS
    private val hideDurationMs: Long = HIDE_DURATION_MS

    private var listener: TransitionListener? = null

    override fun show(transition: ITransition?) {
        // Posting defers the whole show until work already queued on the view's handler has run,
        // so measuredHeight is read at that later point.
        target.post(object : Runnable {

            override fun run() {
                listener?.onPreShow()
                transition?.onPreShow()

                val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(showDurationMs)
                animator.interpolator = EaseInterpolator()
                val toY = 0
                // The translation starts one full view height below the rest position.
                val fromY = target.measuredHeight
                animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        val value = animation.animatedFraction
                        val endHeight = 0
                        val startHeight = fromY
                        listener?.onShowProgress(value, endHeight, startHeight)
                        // For example, with fromY = 400 and a fraction of 0.25, translationY is
                        // 400 + (0 - 400) * 0.25 = 300.
                        target.translationY = fromY + (toY - fromY) * value
                        target.alpha = value
                        transition?.onShowProgress(value, endHeight, startHeight)
                    }
                })
                animator.addListener(object : AnimatorListenerAdapter() {

                    override fun onAnimationEnd(animation: Animator) {
                        listener?.onShown()
                        transition?.onShown()
                    }
                })
                animator.start()
            }
        })
    }

    override fun setListener(listener: TransitionListener) {
        this.listener = listener
    }

    /**
     * Unlike show, this runs synchronously and reads measuredHeight at the moment of the call.
     */
    override fun hide(transition: ITransition?) {
        listener?.onPreHide()
        transition?.onPreHide()

        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(hideDurationMs)
        val fromY = 0
        val toY = target.measuredHeight
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {

            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedFraction
                val endHeight = 0
                val startHeight = toY
                listener?.onHideProgress(value, endHeight, startHeight)
                // Since fromY is 0, this is toY * value. With a height of 400 and a fraction of
                // 0.5, the view sits 200 below its rest position with alpha 0.5.
                target.translationY = (toY + fromY) * value
                target.alpha = 1f - value
                transition?.onHideProgress(value, endHeight, startHeight)
            }
        })
        animator.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                listener?.onHidden()
                transition?.onHidden()
            }
        })
        animator.start()
    }
}
