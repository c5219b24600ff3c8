/*
 * Moves the titleNav row inside a PreviewTitle up or down to each value of a float ValueAnimator.
 * The row is looked up again on every frame, and the animator's values must be Float or the cast
 * fails.
 */
package com.ss.android.ugc.aweme.commerce.sdk.widget

import android.animation.ValueAnimator
import android.widget.LinearLayout

class PreviewTitleAnimatorListener(private val title: PreviewTitle) : ValueAnimator.AnimatorUpdateListener {

    companion object {
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animator: ValueAnimator) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any>(animator), this, changeQuickRedirect, false, 70614).isSupported) {
            return
        }
        val y = animator.animatedValue as Float
        val form = title.findViewById<LinearLayout>(R.id.titleNav)
        form.translationY = y
    }
}
