package com.ss.android.ugc.aweme.challenge.ui.title

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/** Adds update, start and end hooks to a value animator whose values are of type T. */
class AnimatorBuilder<T>(val animator: ValueAnimator) {
    @Suppress("UNCHECKED_CAST")
    fun onUpdate(block: (T) -> Unit) {
        animator.addUpdateListener { block(it.animatedValue as T) }
    }

    fun onStart(block: (Animator) -> Unit) {
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) = block(animation)
        })
    }

    fun onEnd(block: (Animator) -> Unit) {
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = block(animation)
        })
    }
}
