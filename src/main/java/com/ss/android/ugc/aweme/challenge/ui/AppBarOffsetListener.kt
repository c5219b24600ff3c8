/*
 * Fades the challenge detail fragment's title view, title bar, title color control and header in
 * as the app bar collapses, driven by the offsets that AppBarListenerBase reports. Each branch
 * writes one alpha value to all four targets, so they stay in step. State changes are received but
 * do nothing past the PatchProxy check.
 */
package com.ss.android.ugc.aweme.challenge.ui

import com.google.android.material.appbar.AppBarLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.hotsearch.base.AppBarListenerBase
import kotlin.math.abs

/**
 * AppBar\顶部容器滑动监听
 */
class AppBarOffsetListener internal constructor(internal val fragment: ChallengeDetailFragment) :
    AppBarListenerBase() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onScrollOffset(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // When PatchProxy reports the call as supported, the redirected handler replaces this
        // whole body.
        if (PatchProxy.proxy(arrayOf(appBarLayout, verticalOffset), this,
                changeQuickRedirect, false, 60431).isSupported
        ) {
            return
        }
        val totalScrollRange = appBarLayout.totalScrollRange
        // An offset of 0 means the bar is fully expanded, so everything is hidden without
        // dividing.
        if (verticalOffset == 0) {
            fragment.titleView.alpha = 0f
            fragment.titleBar().alpha = 0f
            fragment.titleColorCtrl.alpha = 0f
            fragment.challengeHeaderView?.setHeaderAlpha(0f)
        } else {
            // Offsets are zero or negative as the bar collapses, hence abs. For example, a range
            // of 400 with an offset of -300 gives 0.75, which the branch below maps to alpha 0.5.
            val fraction = abs(verticalOffset * 1.0f / totalScrollRange)
            // Only the upper half of the scroll fades in, mapping 0.5..1 to 0..1. At or below
            // half, the alphas are hidden.
            if (fraction > 0.5) {
                val alpha: Float = fraction * 2.0f - 1.0f
                fragment.titleView.alpha = alpha
                fragment.titleColorCtrl.alpha = alpha
                fragment.titleBar().alpha = alpha
                fragment.challengeHeaderView?.setHeaderAlpha(alpha)
            } else {
                fragment.titleView.alpha = 0f
                fragment.titleColorCtrl.alpha = 0f
                fragment.titleBar().alpha = 0f
                fragment.challengeHeaderView?.setHeaderAlpha(0f)
            }
        }
    }

    override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarListenerBase.AppBarState) {
        if (PatchProxy.proxy(arrayOf(appBarLayout, state), this,
                changeQuickRedirect, false, 60432).isSupported
        ) {
            return
        }
    }
}
