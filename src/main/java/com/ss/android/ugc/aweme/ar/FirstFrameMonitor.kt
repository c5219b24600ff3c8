package com.ss.android.ugc.aweme.ar

import android.os.SystemClock
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger

/** When the app drew its first page header (uptime milliseconds, 0 while not yet), logged once. */
class FirstFrameMonitor {
    fun currentTime(): Long = SystemClock.uptimeMillis()

    fun onFirstFrame() {
        EventLogger.onEventV3("first_frame", EventBuilder.newBuilder().appendParam("time", firstFrameTime).params)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var firstFrameTime = 0L

        @JvmStatic
        val instance = FirstFrameMonitor()
    }
}
