package com.ss.android.ugc.aweme.common

/** The older name of the app's event reporting: hands the event to EventLogger. */
object MobEventHelper {
    @JvmStatic
    fun onEvent(event: String, params: Map<String, *>?) {
        EventLogger.onEvent(event, params)
    }
}
