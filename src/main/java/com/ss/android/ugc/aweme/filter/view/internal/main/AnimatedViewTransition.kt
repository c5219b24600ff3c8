/*
 * Slides and fades a view up into place and back down out of sight, driving each direction with a
 * 0-to-1 ValueAnimator of the given length. At every stage (before, per frame, after), the
 * registered TransitionListener is told first, then the ITransition passed in. Both directions
 * hand them the fraction, 0 and the view's measured height.
 */
package com.ss.android.ugc.aweme.filter.view.internal.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import com.ss.android.ugc.aweme.transition.ITransition
import com.ss.android.ugc.aweme.transition.TransitionHost
import com.ss.android.ugc.aweme.transition.TransitionListener
import com.ss.android.ugc.tools.view.interpolator.EaseInterpolator

class AnimatedViewTransition(
    val view: View,
    val duration: Long = 200
) : TransitionListener.TransitionListenerAdapter(), TransitionHost {
    private var listener: TransitionListener? = null

    override fun animateIn(transition: ITransition?) {
        // Posting defers the whole show, including onPreShow, to the view's message queue, so the
        // height is read then rather than at the call.
        view.post {
            listener?.onPreShow()
            transition?.preShow()

            val animator = ValueAnimator.ofFloat(0F, 1F)
                .setDuration(duration)
            animator.interpolator = EaseInterpolator()
            val from = view.measuredHeight
            val to = 0
            animator.addUpdateListener {
                val animatorValue = it.animatedFraction
                listener?.onShowing(animatorValue, to, from)
                // With height 300 and eased fraction 0.25, translationY is 225 and alpha 0.25,
                // ending at 0 and 1.
                view.translationY = from + (to - from) * animatorValue
                view.alpha = animatorValue
                transition?.onShowing(animatorValue, to, from)
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    listener?.onShown()
                    transition?.shown()
                }
            })
            animator.start()
        }
    }

    override fun animateOut(transition: ITransition?) {
        listener?.onPreHide()
        transition?.preHide()
        // Unlike animateIn, this starts at once rather than posted and sets no interpolator, so
        // ValueAnimator's default easing applies.
        val animator = ValueAnimator.ofFloat(0F, 1F)
            .setDuration(duration)

        val from = 0
        val to = view.measuredHeight
        animator.addUpdateListener {
            val animatorValue = it.animatedFraction
            listener?.onHiding(animatorValue, from, to)
            view.translationY = from + (to - from) * animatorValue
            // Alpha falls as the view moves down: at fraction 0.25 and height 300, translationY is
            // 75 and alpha 0.75.
            view.alpha = 1F - animatorValue
            transition?.onHiding(animatorValue, from, to)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                listener?.onHidden()
                transition?.hidden()
            }
        })
        animator.start()
    }

    override fun setListener(listener: TransitionListener) {
        this.listener = listener
    }
}
