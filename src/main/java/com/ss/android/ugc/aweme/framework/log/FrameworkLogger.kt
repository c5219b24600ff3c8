/*
 * Writes framework messages to Android's info log, tagged FrameworkLogger.
 */
package com.ss.android.ugc.aweme.framework.log

import android.util.Log

/** The app framework's log. */
object FrameworkLogger {
    @JvmStatic
    fun log(message: String) {
        Log.i("FrameworkLogger", message)
    }
}
