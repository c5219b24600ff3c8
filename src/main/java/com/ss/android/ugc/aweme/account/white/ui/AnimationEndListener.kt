/*
 * Turns Animation.AnimationListener into one optional lambda: start and repeat do nothing. When
 * the animation ends, onEnd is read at that moment and runs if set.
 */
package com.ss.android.ugc.aweme.account.white.ui

import android.view.animation.Animation
import com.meituan.robust.ChangeQuickRedirect

/** Runs onEnd when the animation ends. */
class AnimationEndListener : Animation.AnimationListener {
    var onEnd: (() -> Unit)? = null

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        onEnd?.invoke()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
