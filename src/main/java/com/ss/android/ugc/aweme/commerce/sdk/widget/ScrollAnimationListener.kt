/*
 * Scrolls a RoundSelectorBtn vertically to each animated value, rounded to whole pixels because
 * scrollY is an Int; for example, 12.5 becomes 13. The animator must produce Float values.
 */
package com.ss.android.ugc.aweme.commerce.sdk.widget

import android.animation.ValueAnimator
import kotlin.math.roundToInt

class ScrollAnimationListener(private val btn: RoundSelectorBtn) : ValueAnimator.AnimatorUpdateListener {

    companion object {
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animator: ValueAnimator) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any>(animator), this, changeQuickRedirect, false, 70665).isSupported) {
            return
        }
        val value = animator.animatedValue as Float
        btn.scrollY = value.roundToInt()
    }
}
