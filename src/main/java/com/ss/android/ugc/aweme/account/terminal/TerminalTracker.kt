/*
 * Logs the outcome of the bind and change flows as one "account_terminal_track" event per call.
 * Java code reaches it through reportResult or the single tracker field, since the constructor is
 * private.
 */
package com.ss.android.ugc.aweme.account.terminal

import com.ss.android.ugc.aweme.common.EventLogger

/** Tracks the outcome (0 success, 1 failure) of the bind and change flows as events. */
class TerminalTracker private constructor() {
    fun track(status: Int, flow: String, errorCode: Int, message: String?) {
        // A null message is sent as an empty error_msg.
        EventLogger.onEvent("account_terminal_track", mapOf(
            "status" to status, "flow" to flow, "error_code" to errorCode, "error_msg" to (message ?: "")))
    }

    companion object {
        @JvmField
        val tracker = TerminalTracker()

        @JvmStatic
        fun reportResult(status: Int, flow: String, errorCode: Int, message: String?) = tracker.track(status, flow, errorCode, message)
    }
}
