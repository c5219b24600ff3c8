package com.ss.android.ugc.aweme.account.terminal

import android.util.Log

/** The terminal log of login outcomes: per-flow loggers and the error reporter of third-party logins. */
class TerminalLogger private constructor(private val flow: String) {
    fun log(message: String?) {
        Log.i(TAG, "$flow: $message")
    }

    /** Keeps the last error text so that the report of the failure can carry it. */
    class ErrorReporter {
        fun record(message: String?) {
            last = message
            Log.i(TAG, "error: $message")
        }

        fun report(code: Int) {
            Log.i(TAG, "error code: $code, $last")
        }

        companion object {
            @Volatile
            private var last: String? = null

            @JvmStatic
            fun recorded(): String = last ?: ""
        }
    }

    companion object {
        private const val TAG = "AccountTerminal"

        @JvmField
        val oneKeyLogin = TerminalLogger("one_key_login")

        @JvmField
        val errorReporter = ErrorReporter()

        @JvmStatic
        fun recordLoginResult(message: String?) {
            Log.i(TAG, "login: $message")
        }

        @JvmStatic
        fun report(message: String?) {
            Log.i(TAG, "sms login: $message")
        }

        @JvmStatic
        fun reportError(message: String?) {
            Log.i(TAG, "error: $message")
        }
    }
}
