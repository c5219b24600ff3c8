/*
 * Moves the seek bar's mCurPercent from startPercent to endPercent as a float animator advances,
 * redrawing on each update.
 */
package com.ss.android.ugc.aweme.tools.beauty.views

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * fun : 百分比动画的监听
 */
class PercentAnimatorUpdateListener internal constructor(
    private val seekBar: BeautySeekBar,
    private val startPercent: Int,
    private val endPercent: Int
) : ValueAnimator.AnimatorUpdateListener {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animator: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf<Any>(animator), this, quickRedirect, false, 192811).isSupported) return
        // The cast needs the animator to produce Float values; any other type throws.
        val percent = animator.animatedValue as Float
        //计算方程式：百分比起始值+(终值-起始值)*百分比
        seekBar.mCurPercent = (startPercent + (endPercent - startPercent) * percent).toInt()
        seekBar.invalidate()
    }
}
