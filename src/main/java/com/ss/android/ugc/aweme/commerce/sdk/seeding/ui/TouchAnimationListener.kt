/*
 * Touch listener that gives the bottom seeding entry a press effect. A down event hides the mask
 * view and plays the press animation on the seeding_bottom_entry container. Up or cancel shows the
 * mask again with the release animation and clears the container's animation. A patch on the
 * fragment can take over either step.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.ui

import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R

class TouchAnimationListener(private val owner: LabelDetailFragment) : View.OnTouchListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(v, event), this, changeQuickRedirect, false, 69475)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Cancel is handled together with up so the mask comes back when a parent takes over the
        // gesture; moves and other actions are ignored.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Hide the mask and animate the container
                if (!PatchProxy.proxy(arrayOf<Any?>(), owner, LabelDetailFragment.changeQuickRedirect, false, 69483).isSupported) {
                    // Clearing first stops any release animation still running on the mask before
                    // the mask is hidden.
                    owner.maskView.clearAnimation()
                    owner.maskView.visibility = View.INVISIBLE
                    val animation: Animation = AnimationUtils.loadAnimation(owner.context, R.anim.seeding_entry_press)
                    (owner.`_$_findCachedViewById`(R.id.seeding_bottom_entry) as FrameLayout).startAnimation(animation)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Show the mask again and stop the container animation
                if (!PatchProxy.proxy(arrayOf<Any?>(), owner, LabelDetailFragment.changeQuickRedirect, false, 69509).isSupported) {
                    owner.maskView.visibility = View.VISIBLE
                    val animation: Animation = AnimationUtils.loadAnimation(owner.context, R.anim.seeding_entry_release)
                    owner.maskView.startAnimation(animation)
                    (owner.`_$_findCachedViewById`(R.id.seeding_bottom_entry) as FrameLayout).clearAnimation()
                }
            }
        }
        // Returning false lets the view's own touch handling, such as clicks, still receive the
        // event.
        return false
    }
}
