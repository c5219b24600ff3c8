/*
 * Slides the panel's view in and out by animating transitionView's vertical translation. Each show
 * or hide first calls the listener's start callback and the transition's pre hook. Its end
 * callbacks run only when the animator finishes. Show runs from distance() to 0 and hide from 0 to
 * distance(). Only the listener set last is notified.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.aweme.transition.ITransition
import com.ss.android.ugc.aweme.transition.TransitionHost
import com.ss.android.ugc.aweme.transition.TransitionListener

/** Slides the panel's view up from the bottom of root to show it, and down to hide it. */
class StickerTransition(
    private val root: ViewGroup,
    private val self: View,
    private val transitionView: View,
    private val showDuration: Long,
    private val hideDuration: Long
) : TransitionHost {
    private var listener: TransitionListener? = null

    override fun setListener(listener: TransitionListener) {
        this.listener = listener
    }

    /**
     * The slide distance is the view's own height, or root's height while the view has not been
     * laid out yet. For example, a view of height 0 inside an 800 px root slides 800 px.
     */
    private fun distance(): Float = (transitionView.height.takeIf { it > 0 } ?: root.height).toFloat()

    override fun startShow(transition: ITransition) {
        listener?.onShowStart()
        transition.preShow()
        ObjectAnimator.ofFloat(transitionView, View.TRANSLATION_Y, distance(), 0f).apply {
            duration = showDuration
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    transition.shown()
                    listener?.onShowEnd()
                }
            })
            start()
        }
    }

    override fun startHide(transition: ITransition) {
        listener?.onHideStart()
        transition.preHide()
        ObjectAnimator.ofFloat(transitionView, View.TRANSLATION_Y, 0f, distance()).apply {
            duration = hideDuration
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Resetting the offset after the slide leaves the view at rest before
                    // transition.hidden() runs, so the next show starts from the full distance.
                    transitionView.translationY = 0f
                    transition.hidden()
                    listener?.onHideEnd()
                }
            })
            start()
        }
    }
}
