/*
 * Sends debug messages to Android's Log.d and returns its result, and sends info messages to
 * ExceptionReporter.log at INFO level.
 */
package com.ss.android.ugc.aweme.familiar.g

import android.util.Log
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter

object FamiliarLogger {

    @JvmStatic
    fun logDebug(tag: String, msg: String): Int = Log.d(tag, msg)

    @JvmStatic
    fun logInfo(tag: String, msg: String) {
        ExceptionReporter.log(Log.INFO, tag, msg)
    }
}
