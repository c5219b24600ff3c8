/*
 * Turns a ViewFlipper into an auto-flipping view that, after a delay, adds the given views as
 * children and cycles through them every i milliseconds. The init block sets the interval and the
 * in and out animations, then posts flipCallback. Until that post runs, the flipper has no
 * children and does not flip.
 */
package com.ss.android.ugc.aweme.commerce.sdk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ViewFlipper

class AutoFlipView(
    context: Context,
    set: AttributeSet? = null,
    val views: List<View>?,
    i: Int = 5000,
    delayMillis: Long = 3000,
    val onFlipEnd: (()->Unit)?
) : ViewFlipper(context, set) {

    companion object {
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    /**
     * Runs once, from the delayed post. onFlipEnd fires here before the first flip and again after
     * each entry animation ends, so a listener gets one extra call at the start.
     */
    val startAction: () -> Unit = startAction@{
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, false, 70745).isSupported) {
            return@startAction
        }

        views?.forEach { addView(it) }
        onFlipEnd?.invoke()
        startFlipping()
    }

    /** The posted start of the flipping, so that it can be taken back. */
    val flipCallback: Runnable = InvokeRunnable(startAction)

    init {
        setFlipInterval(i)
        setInAnimation(AnimationUtils.loadAnimation(context, R.anim.flipurl_in_anim).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 70744).isSupported) {
                        return
                    }
                    onFlipEnd?.invoke()
                }

                override fun onAnimationStart(animation: Animation?) {
                }
            })
        })
        setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.flipurl_out_anim))
        // With the defaults, the children appear 3000 ms after construction and then flip every
        // 5000 ms.
        postDelayed(
            flipCallback,
            delayMillis
        )
    }
}
