package com.ss.android.ugc.aweme.common

/** Sends an event with its parameters (none when null) through EventLogger. */
object EventTracker {
    @JvmStatic
    fun onEvent(event: String, params: Map<String, String>?) {
        EventLogger.onEvent(event, params ?: emptyMap<String, String>())
    }
}
