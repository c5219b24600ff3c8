package com.ss.android.ugc.aweme.account.terminal

import com.ss.android.ugc.aweme.common.EventLogger

/** Reports the result of a password login as an event. */
class TerminalReporter {
    companion object {
        @JvmStatic
        fun reportLoginResult(success: Boolean, errorCode: Int, message: String?) {
            EventLogger.onEvent("account_password_login_result", mapOf(
                "success" to success, "error_code" to errorCode, "error_msg" to (message ?: "")))
        }
    }
}
