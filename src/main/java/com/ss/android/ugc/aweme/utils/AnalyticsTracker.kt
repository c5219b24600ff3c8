package com.ss.android.ugc.aweme.utils

import com.ss.android.ugc.aweme.common.EventLogger

/** Sends the creation tools' analytics events to the app log. */
object AnalyticsTracker {
    fun onEvent(event: String, params: Map<String, String>?) {
        EventLogger.onEventV3(event, params ?: emptyMap<String, String>())
    }
}
