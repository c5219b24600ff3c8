/*
 * Every report method ends in the private log, success ones with status "success", failure ones
 * with "fail" plus their code and message.
 */
package com.ss.android.ugc.aweme.account.monitor

import com.ss.android.ugc.aweme.common.EventLogger

/** Login outcomes by action and way, logged as "account_login_monitor" events. */
object AccountMonitor {
    enum class LoginAction {
        ONE_LOGIN_BY_TOKEN, ONE_LOGIN_GET_TOKEN, LOGIN_BY_PHONE_SMS, LOGIN_BY_PASS, PHONE_NUMBER_INVALID, REFRESH_AWEME_USER
    }

    enum class LoginMethod {
        ONE_LOGIN, PHONE_SMS, PHONE_NUMBER_PASS
    }

    @JvmStatic
    fun monitorSuccess(action: LoginAction?, method: LoginMethod?, extra: String?) = log("success", null, null, action, method, extra)

    /**
     * reportLoginSuccess, reportLoginFailure and reportFailure only forward to the monitor methods
     * with the same arguments.
     */
    @JvmStatic
    fun reportLoginSuccess(action: LoginAction?, method: LoginMethod?, extra: String?) = monitorSuccess(action, method, extra)

    @JvmStatic
    fun monitorFailure(code: String?, message: String?, action: LoginAction?, method: LoginMethod?, extra: String?) =
        log("fail", code, message, action, method, extra)

    @JvmStatic
    fun reportLoginFailure(code: String?, message: String?, action: LoginAction?, method: LoginMethod?, extra: String?) =
        monitorFailure(code, message, action, method, extra)

    @JvmStatic
    fun reportFailure(code: String?, message: String?, action: LoginAction?, method: LoginMethod?, extra: String?) =
        monitorFailure(code, message, action, method, extra)

    /**
     * Each null argument becomes "", so all six keys are always sent; a success carries an empty
     * error_code and error_msg. Action and method are sent by enum name, e.g. LOGIN_BY_PASS.
     */
    private fun log(status: String, code: String?, message: String?, action: LoginAction?, method: LoginMethod?, extra: String?) {
        EventLogger.onEvent("account_login_monitor", mapOf(
            "status" to status, "error_code" to (code ?: ""), "error_msg" to (message ?: ""),
            "action" to (action?.name ?: ""), "method" to (method?.name ?: ""), "extra" to (extra ?: "")))
    }
}
