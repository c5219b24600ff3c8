/*
 * ValueAnimator that tracks its direction: reversing is false after start and true after reverse.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ReverseTrackingAnimator internal constructor() : ValueAnimator() {
    var reversing: Boolean = false

    override fun start() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 153397).isSupported) {
            return
        }
        // The flag is set before the super call so that any listener callback fired from inside
        // start or reverse already sees the new direction.
        reversing = false
        super.start()
    }

    override fun reverse() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 153398).isSupported) {
            return
        }
        reversing = true
        super.reverse()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
