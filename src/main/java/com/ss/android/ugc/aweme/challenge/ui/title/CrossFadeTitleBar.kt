/*
 * Supplies two cross-fade animations between a title bar's primary and secondary text views. Each
 * nested class is a function value that configures an AnimatorBuilder<Float> by attaching update,
 * start and end callbacks. On each update the two views get complementary alphas, so one fades in
 * as the other fades out. At start the incoming view is made visible, and at end the outgoing view
 * is set to GONE. Every callback first asks PatchProxy whether a patch takes over the call, and
 * returns early if it does.
 */
package com.ss.android.ugc.aweme.challenge.ui.title

import android.view.View
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CrossFadeTitleBar : BaseTitleBar() {
    /**
     * Both views are nullable, and the safe calls below skip a null view, so the animation then
     * changes only the view that exists.
     */
    private var primaryTextView: DmtTextView? = null
    private var secondaryTextView: DmtTextView? = null

    /**
     * Fades the primary text in and the secondary text out.
     */
    class ForwardCrossFade(private val owner: CrossFadeTitleBar) : (AnimatorBuilder<Float>) -> Unit {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(builder: AnimatorBuilder<Float>) {
            // When a Robust patch reports the call as supported, the patched code has already run,
            // so no callbacks are attached.
            if (PatchProxy.proxy(arrayOf(builder), this, changeQuickRedirect, false, 61386).isSupported) {
                return
            }
            builder.onUpdate {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 61383).isSupported) {
                    return@onUpdate
                }
                // Alphas always add up to 1; at an animated value of 0.25, the primary is 0.25 and
                // the secondary 0.75.
                owner.primaryTextView?.alpha = it
                owner.secondaryTextView?.alpha = 1f - it
            }
            builder.onStart {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 61384).isSupported) {
                    return@onStart
                }
                // The primary is shown before the first update so its rising alpha is visible.
                owner.primaryTextView?.visibility = View.VISIBLE
            }
            builder.onEnd {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 61385).isSupported) {
                    return@onEnd
                }
                // After its alpha reaches the complement, the secondary is removed from layout as
                // well as from view.
                owner.secondaryTextView?.visibility = View.GONE
            }
        }


    }

    /**
     * Mirrors ForwardCrossFade: the secondary fades in and the primary fades out and ends GONE.
     */
    class ReverseCrossFade(private val owner: CrossFadeTitleBar) : (AnimatorBuilder<Float>) -> Unit {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }


        override fun invoke(builder: AnimatorBuilder<Float>) {
            if (PatchProxy.proxy(arrayOf(builder), this, changeQuickRedirect, false, 61390).isSupported) {
                return
            }
            builder.onUpdate {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 61387).isSupported) {
                    return@onUpdate
                }
                owner.primaryTextView?.alpha = 1f - it
                owner.secondaryTextView?.alpha = it
            }
            builder.onStart {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 61388).isSupported) {
                    return@onStart
                }
                owner.secondaryTextView?.visibility = View.VISIBLE
            }
            builder.onEnd {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 61389).isSupported) {
                    return@onEnd
                }
                owner.primaryTextView?.visibility = View.GONE
            }
        }
    }
}
