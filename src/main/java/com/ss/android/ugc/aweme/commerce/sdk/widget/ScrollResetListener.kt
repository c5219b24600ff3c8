/*
 * Sets the scrollY of a RoundSelectorBtn to each Float value of a ValueAnimator, rounded to the
 * nearest pixel (so 3.4 becomes 3). These are the same steps as in ScrollAnimationListener.
 */
package com.ss.android.ugc.aweme.commerce.sdk.widget

import android.animation.ValueAnimator
import kotlin.math.roundToInt

class ScrollResetListener(private val btn: RoundSelectorBtn) : ValueAnimator.AnimatorUpdateListener {

    companion object {
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animator: ValueAnimator) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any>(animator), this, changeQuickRedirect, false, 70666).isSupported) {
            return
        }
        val value = animator.animatedValue as Float
        btn.scrollY = value.roundToInt()
    }
}
