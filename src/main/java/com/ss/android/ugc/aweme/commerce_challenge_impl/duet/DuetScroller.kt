/*
 * A Scroller whose scrolls always last scrollDuration milliseconds, 1500 by default. The
 * four-argument startScroll delegates to the five-argument one. That one discards the caller's
 * duration, so every scroll started through either runs at this fixed length.
 */
package com.ss.android.ugc.aweme.commerce_challenge_impl.duet

import android.content.Context
import android.widget.Scroller
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DuetScroller(context: Context) : Scroller(context) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Read when each scroll starts, so a change affects only later scrolls.
     */
    var scrollDuration: Int = 1500

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        if (PatchProxy.isSupport(arrayOf<Any>(startX, startY, dx, dy), this, patchRedirect, false, 71260)) {
            PatchProxy.accessDispatch(arrayOf<Any>(startX, startY, dx, dy), this, patchRedirect, false, 71260)
            return
        }
        startScroll(startX, startY, dx, dy, scrollDuration)
    }

    // Always scrolls with scrollDuration, ignoring the requested duration.
    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        if (PatchProxy.isSupport(arrayOf<Any>(startX, startY, dx, dy, duration), this, patchRedirect, false, 71259)) {
            PatchProxy.accessDispatch(arrayOf<Any>(startX, startY, dx, dy, duration), this, patchRedirect, false, 71259)
            return
        }
        super.startScroll(startX, startY, dx, dy, scrollDuration)
    }
}
