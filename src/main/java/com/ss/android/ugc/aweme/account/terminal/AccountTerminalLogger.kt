package com.ss.android.ugc.aweme.account.terminal

import com.ss.android.ugc.aweme.common.EventLogger

/** Logs the result (0 success, 1 failure) of an account switch as an event. */
object AccountTerminalLogger {
    @JvmStatic
    fun log(status: Int, errorCode: Int?, message: String?) {
        EventLogger.onEvent("account_switch_result", mapOf(
            "status" to status, "error_code" to (errorCode ?: -1), "error_msg" to (message ?: "")))
    }
}
