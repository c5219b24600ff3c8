/*
 * Drives LabelDetailFragment's fading header from app bar scroll offsets. Each offset first passes
 * the change since the previous offset to the fragment. It then refreshes the cached scroll range
 * when the head view's bottom moves. Finally it sets one alpha on the status bar, expand and
 * toolbar views, and flips isOverThreshold as that alpha crosses 0.6.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.ui

import com.google.android.material.appbar.AppBarLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.hotsearch.base.AppBarListenerBase
import kotlin.math.abs

class AppBarOffsetListener(private val owner: LabelDetailFragment) : AppBarListenerBase() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onStateChanged(layout: AppBarLayout, state: AppBarListenerBase.AppBarState) {}

    override fun onScrollOffset(layout: AppBarLayout, offset: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(layout, offset), this, changeQuickRedirect, false, 69454).isSupported) return

        if (!PatchProxy.proxy(arrayOf<Any?>(offset), owner, LabelDetailFragment.changeQuickRedirect, false, 69504).isSupported) {
            // The change is previous minus current: going from -100 to -150 passes 50.
            owner.updateOffset(owner.lastOffset - offset)
            owner.lastOffset = offset
        }

        val headView = owner.seedingHeadView ?: return

        // The range is recomputed only when headBottom changes; otherwise the cached offsetRange
        // is reused.
        if (owner.cachedHeadBottom != headView.headBottom) {
            owner.offsetRange = headView.headBottom - owner.expandView.bottom - owner.toolbarView.height
            owner.cachedHeadBottom = headView.headBottom
        }

        if (offset == 0 && !owner.isOverThreshold) {
            owner.statusBarView.alpha = 0f
            owner.expandView.alpha = 0f
            owner.toolbarView.alpha = 0f
        } else {
            // With a range of 200, an offset of -150 gives 0.75 and sets the flag, while -100
            // gives 0.5 and clears it.
            val dis = abs(1.0f * offset / owner.offsetRange)
            owner.statusBarView.alpha = dis
            owner.expandView.alpha = dis
            owner.toolbarView.alpha = dis
            if (dis > 0.6 && !owner.isOverThreshold) {
                owner.isOverThreshold = true
            } else if (dis <= 0.6 &&
                owner.isOverThreshold) {
                owner.isOverThreshold = false
            }
        }
    }
}
