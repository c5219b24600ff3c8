/*
 * Static helper that makes the seeding activity prepare its layout. Then, on Lollipop and above,
 * it fires the decor view's pre-draw listeners at once and ignores any error they throw.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.ui

import android.app.Activity
import android.os.Build

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PreDrawDispatcher {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun dispatchPreDraw(activity: SeedingLabelActivity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), null, changeQuickRedirect, true, 69588).isSupported) return

        activity.prepareLayout()

        // Below API 21, only prepareLayout runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return

        try {
            (activity as Activity).window.decorView.viewTreeObserver.dispatchOnPreDraw()
        } catch (t: Throwable) {
            // Failures while dispatching pre-draw are ignored
        }
    }
}
