/*
 * Runs OpenAppActivity's invokeOriginal first. Then, on Lollipop and later, it forces a pre-draw
 * dispatch on the window's decor view so that pre-draw listeners fire at once.
 */
package com.ss.android.ugc.aweme.commerce.sdk

import android.os.Build
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object OpenAppActivityRedraw {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun forceRedraw(`this`: OpenAppActivity) {
        if (PatchProxy.proxy(arrayOf<Any?>(`this`), null, changeQuickRedirect, true, 65632).isSupported) {
            return
        }
        `this`.invokeOriginal()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Any Throwable from the forced dispatch is swallowed, so invokeOriginal's effects
            // stand.
            try {
                `this`.window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (t: Throwable) {
            }
        }
    }
}
