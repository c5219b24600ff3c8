package com.ss.android.ugc.aweme.commerce.sdk.util

import android.util.Log

/** Keeps the shopping pages' load times and failures, and writes them to the log. */
object PerformanceTracker {

    @JvmStatic
    val loadTimeReporter: LoadTimeReporter
        get() = LoadTimeReporter

    object LoadTimeReporter {
        private const val TAG = "PerformanceTracker"

        /** The last load times recorded (ms), newest last. */
        @JvmStatic
        val records = ArrayList<Long>()

        /** The last failures reported, newest last. */
        @JvmStatic
        val errors = ArrayList<String>()

        @JvmStatic
        fun record(duration: Long) {
            records.add(duration)
            Log.i(TAG, "load $duration ms")
        }

        @JvmStatic
        fun report(error: String) {
            errors.add(error)
            Log.w(TAG, "load failed: $error")
        }

        @JvmStatic
        fun report(duration: Long, success: Boolean, statusCode: Int? = null, errorMsg: String? = null) {
            if (success) {
                record(duration)
            } else {
                report(errorMsg ?: "status $statusCode")
            }
        }
    }
}
