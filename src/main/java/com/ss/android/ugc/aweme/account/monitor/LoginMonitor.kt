package com.ss.android.ugc.aweme.account.monitor

import com.ss.android.ugc.aweme.common.EventLogger

/** Login failures found before any request (a wrong number, no network), logged as events. */
object LoginMonitor {
    enum class ErrorType { PHONE_NUMBER_INVALID }

    enum class LoginType { PHONE_SMS }

    @JvmStatic
    fun monitorLoginFailure(code: String, message: String, type: ErrorType, loginType: LoginType, extra: String?) {
        EventLogger.onEvent("account_login_local_failure", mapOf(
            "error_code" to code, "error_msg" to message, "error_type" to type.name, "login_type" to loginType.name))
    }
}
