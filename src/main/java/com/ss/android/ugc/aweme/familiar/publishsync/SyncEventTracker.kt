package com.ss.android.ugc.aweme.familiar.publishsync

import com.ss.android.ugc.aweme.app.event.EventMapBuilder
import com.ss.android.ugc.aweme.common.EventLogger

/** The sync prompt's event. */
object SyncEventTracker {
    /** type: impression, click or close; duration: how long it showed (ms, -1 unknown). */
    fun sync_duoshan_notify(dialogType: String, scene: String, type: String, duration: Long) {
        EventLogger.onEventV3("sync_duoshan_notify", EventMapBuilder.newBuilder()
            .appendParam("notify_type", dialogType)
            .appendParam("enter_from", scene)
            .appendParam("action_type", type)
            .appendParam("duration", duration)
            .build())
    }
}
