/*
 * Animator listener that guards a FootprintFragment's dismissal: it clears canDismiss when the
 * animation starts and restores it at the end, then finishes by either running the fragment's
 * dismiss callback or dismissing the fragment.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DismissAnimatorListener(private val fragment: FootprintFragment,
                              private val invokeCallback: Boolean): AnimatorListenerAdapter() {

    companion object {
        @JvmField
        var a: ChangeQuickRedirect? = null
    }

    override fun onAnimationStart(animation: Animator?) {
        if (PatchProxy.proxy(arrayOf(animation), this, a, false, 68749).isSupported) return
        super.onAnimationStart(animation)
        fragment.canDismiss = false
    }

    override fun onAnimationEnd(animation: Animator?) {
        if (PatchProxy.proxy(arrayOf(animation), this, a, false, 68750).isSupported) return
        super.onAnimationEnd(animation)
        fragment.canDismiss = true
        // With invokeCallback true and no callback set, nothing further happens and the fragment
        // stays.
        if (invokeCallback) {
            fragment.dismissCallback?.invoke()
        } else {
            fragment.dismissAllowingStateLoss()
        }
    }
}
