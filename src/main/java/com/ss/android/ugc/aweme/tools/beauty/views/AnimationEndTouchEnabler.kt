/*
 * Re-enables touch on the BeautySeekBar when an animation it listens to ends, so touches are
 * ignored while the animation runs.
 */
package com.ss.android.ugc.aweme.tools.beauty.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * fun : 动画结束才能触摸
 */
class AnimationEndTouchEnabler internal constructor(private val seekBar: BeautySeekBar) :
    AnimatorListenerAdapter() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationEnd(animation: Animator) {
        // When PatchProxy reports the call as supported, mTouchAble is left unchanged and the
        // super call is skipped.
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, quickRedirect, false, 192812).isSupported) {
            return
        }
        seekBar.mTouchAble = true
        super.onAnimationEnd(animation)
    }
}
