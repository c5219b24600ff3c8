package com.ss.android.ugc.aweme.sticker.listener

import com.ss.android.ugc.aweme.common.EventLogger

/** Measures the sticker panel: how long its categories took to load. */
open class StickerMonitor {
    open fun reportPanelLoadDuration(durationMs: Long) {
        EventLogger.onEventV3("sticker_panel_load_duration", mapOf("duration" to durationMs))
    }
}
