package com.ss.android.ugc.aweme.poi.live.ui

import android.content.Context
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger

/**
 * The close callback of the floating live card: logs that the viewer closed the room's window.
 */
class ContextCallback(private val context: Context) : (Long) -> Unit {
    override fun invoke(roomId: Long) {
        EventLogger.onEvent("close_live_window", EventBuilder.newBuilder()
            .appendParam("room_id", roomId)
            .appendParam("enter_from", context.javaClass.simpleName).params)
    }
}
