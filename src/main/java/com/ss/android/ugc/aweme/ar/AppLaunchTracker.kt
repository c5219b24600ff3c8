package com.ss.android.ugc.aweme.ar

import android.os.SystemClock
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger

/**
 * Times of a page's first load after the app starts (0 while not seen yet): the first response
 * of its request and its first pre-draw, in uptime milliseconds. The pre-draw is logged with the
 * time it took after the response.
 */
object AppLaunchTracker {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    var firstResponseTime = 0L

    @JvmField
    var firstPreDrawTime = 0L

    fun currentTime(): Long = SystemClock.uptimeMillis()

    fun onPreDrawRecorded() {
        EventLogger.onEventV3("first_page_draw", EventBuilder.newBuilder()
            .appendParam("response_time", firstResponseTime)
            .appendParam("draw_after_response", if (firstResponseTime == 0L) -1L else firstPreDrawTime - firstResponseTime)
            .params)
    }
}
