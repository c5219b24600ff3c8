package com.ss.android.ugc.aweme.account.terminal

import org.json.JSONObject

/** Status monitors of the SMS login under their other name. */
object TerminalMetrics {
    @JvmStatic
    fun record(name: String, status: Int, details: JSONObject?) = TerminalEventLogger.monitorStatus(name, status, details)
}
