package com.ss.android.ugc.aweme.account.terminal

import com.ss.android.ugc.aweme.common.EventLogger

/** Tracks the outcome (0 success, 1 failure) of a numbered flow step as events. */
class TerminalTracker2 private constructor() {
    fun report(status: Int, step: Int, errorCode: Int, message: String?) {
        EventLogger.onEvent("account_terminal_step", mapOf(
            "status" to status, "step" to step, "error_code" to errorCode, "error_msg" to (message ?: "")))
    }

    companion object {
        @JvmField
        val tracker = TerminalTracker2()
    }
}
