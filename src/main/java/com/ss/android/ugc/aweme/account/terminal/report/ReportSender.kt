/*
 * Sends every login failure report under the one event name "account_login_report". The four entry
 * points differ only in which keys the event carries, and each turns a null string into an empty
 * value.
 */
package com.ss.android.ugc.aweme.account.terminal.report

import com.ss.android.ugc.aweme.common.EventLogger

/** Sends the failure reports of the login flows as events. */
object ReportSender {
    @JvmStatic
    fun report(type: Int, errorCode: Int, message: String?, carrier: String?, stage: String) {
        EventLogger.onEvent("account_login_report", mapOf(
            "type" to type, "error_code" to errorCode, "error_msg" to (message ?: ""), "carrier" to (carrier ?: ""), "stage" to stage))
    }

    @JvmStatic
    fun send(success: Boolean, errorCode: Int, message: String?) {
        EventLogger.onEvent("account_login_report", mapOf(
            "success" to success, "error_code" to errorCode, "error_msg" to (message ?: "")))
    }

    /**
     * Only argument order tells this overload from the next: here the platform string comes second
     * and the error code third, so a Java caller who swaps them gets the other one.
     */
    @JvmStatic
    fun send(type: Int, platform: String?, errorCode: Int, recorded: String?) {
        EventLogger.onEvent("account_login_report", mapOf(
            "type" to type, "platform" to (platform ?: ""), "error_code" to errorCode, "recorded" to (recorded ?: "")))
    }

    @JvmStatic
    fun send(type: Int, errorCode: Int, message: String?, recorded: String?) {
        EventLogger.onEvent("account_login_report", mapOf(
            "type" to type, "error_code" to errorCode, "error_msg" to (message ?: ""), "recorded" to (recorded ?: "")))
    }
}
