/*
 * Scales the popup content in or out through the block's shared animatorSet. Showing runs from 0
 * to 1 over 200 ms, and hiding runs from 1 to 0 over 150 ms. The pivot depends on
 * block.spikeMargin, which PopupSpikeAligner sets before starting the show. On show, the view
 * turns visible as the animation starts. On hide, when the animation ends, the view is set to
 * GONE, the set is cleared and cancelled, and the popup is dismissed.
 */
package com.ss.android.ugc.aweme.challenge.ui.header

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PopupScaleAnimator(
    private val block: ChallengeFilterBlock,
    private val targetView: View,
    private val show: Boolean,
) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                61003
            ).isSupported
        ) return

        // For example, right = 300 and spikeMargin = 40 put pivotX at 260, near the spike.
        targetView.pivotX = (targetView.right - block.spikeMargin).toFloat()
        targetView.pivotY = targetView.y

        // The show flag picks the direction: true grows from 0 to 1, false shrinks from 1 to 0.
        val (start, end) = if (show) 0f to 1f else 1f to 0f
        val sxAnim = ObjectAnimator.ofFloat(targetView, "scaleX", start, end)
        val syAnim = ObjectAnimator.ofFloat(targetView, "scaleY", start, end)

        // If animatorSet is null, every call on it is skipped and no animation runs.
        block.animatorSet?.play(sxAnim)?.with(syAnim)
        block.animatorSet?.setDuration(if (show) 200L else 150L)
        // Listeners added here stay on the shared set across runs until a hide animation ends and
        // removes them.
        block.animatorSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(animation),
                        this,
                        changeQuickRedirect,
                        false,
                        61001
                    ).isSupported
                ) return
                super.onAnimationStart(animation)
                if (show) {
                    targetView.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(animation),
                        this,
                        changeQuickRedirect,
                        false,
                        61002
                    ).isSupported
                ) return
                if (!show) {
                    targetView.visibility = View.GONE
                    // Listeners are removed before cancel so that cancelling does not call back
                    // into them.
                    block.animatorSet?.removeAllListeners()
                    block.animatorSet?.cancel()
                    // The window is dismissed only after the shrink finishes, so the hide
                    // animation stays visible.
                    PopupDismisser.dismiss(block.popupWindow)
                }
            }
        })
        block.animatorSet?.start()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
