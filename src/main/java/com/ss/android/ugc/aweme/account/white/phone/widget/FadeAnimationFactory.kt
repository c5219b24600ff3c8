/*
 * Builds a fade-in: a 200 ms AlphaAnimation from alpha 0 to 1, reached through three equivalent
 * functions that all delegate to createFadeInAnimation.
 */
package com.ss.android.ugc.aweme.account.white.phone.widget

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object FadeAnimationFactory {
    @JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null
        fun createFadeInAnimation(): Animation {
        // If the proxy reports itself supported, its result is cast and returned in place of a
        // built animation; otherwise each call makes a fresh one.
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 51293)
        if (proxyResult.isSupported) {
            return proxyResult.result as Animation
        }
        val showAnim: AlphaAnimation = AlphaAnimation(0f, 1f)
        showAnim.duration = 200
        return showAnim
    }

    /** The fade-in under the name the code page uses. */
    fun createShowAnimation(): Animation = createFadeInAnimation()

    fun fadeIn(): Animation = createFadeInAnimation()
}
