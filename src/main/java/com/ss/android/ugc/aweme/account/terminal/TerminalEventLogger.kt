package com.ss.android.ugc.aweme.account.terminal

import com.ss.android.ugc.aweme.common.EventLogger
import org.json.JSONObject

/** Status monitors of the login flows (1 success, 0 failure) with their details, as events. */
object TerminalEventLogger {
    @JvmStatic
    fun monitorStatus(name: String, status: Int, details: JSONObject?) {
        EventLogger.onEvent(name, mapOf("status" to status, "details" to (details?.toString() ?: "")))
    }
}
