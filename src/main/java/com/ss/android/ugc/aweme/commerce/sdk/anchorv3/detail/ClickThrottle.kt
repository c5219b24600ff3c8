package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import android.os.SystemClock

/** Drops a repeated tap on the same view (by id) within a time window. */
object ClickThrottle {

    private val lastClicks = HashMap<Int, Long>()

    /** Whether a tap on viewId within windowMillis of the last one let through is to be dropped. */
    @JvmStatic
    fun isThrottled(viewId: Int, windowMillis: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClicks[viewId]
        if (last != null && now - last < windowMillis) {
            return true
        }
        lastClicks[viewId] = now
        return false
    }
}
