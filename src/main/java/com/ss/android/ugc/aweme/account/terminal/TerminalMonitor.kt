package com.ss.android.ugc.aweme.account.terminal

import android.os.Bundle
import com.ss.android.ugc.aweme.common.EventLogger

/** Monitors the user query after a login and the local login failures, as events. */
object TerminalMonitor {
    @JvmStatic
    fun monitorQueryUser(success: Boolean, errorCode: Int, message: String?, extra: Bundle?) {
        EventLogger.onEvent("account_query_user", mapOf(
            "success" to success, "error_code" to errorCode, "error_msg" to (message ?: "")))
    }

    @JvmStatic
    fun monitorFailure(reason: String) {
        EventLogger.onEvent("account_login_local_failure", mapOf("reason" to reason))
    }
}
