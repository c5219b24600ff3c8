package com.ss.android.ugc.aweme.tools.beautydepencd.common

import android.util.Log

/** Where the beauty core's errors go: the Android log, under one tag. */
class ErrorReporter private constructor() {

    fun report(e: Throwable?) {
        Log.w(TAG, "beauty error", e)
    }

    companion object {
        private const val TAG = "Beauty"

        @JvmStatic
        val instance = ErrorReporter()

        @JvmStatic
        fun logException(e: Throwable?) = instance.report(e)

        @JvmStatic
        fun logError(message: String) {
            Log.w(TAG, message)
        }
    }
}
