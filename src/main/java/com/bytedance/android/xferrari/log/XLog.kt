/*
 * Writes the video-call SDK's messages to Android's log, at info or debug level.
 */
package com.bytedance.android.xferrari.log

import android.util.Log

/** The video-call SDK's log. */
object XLog {
    @JvmStatic
    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    /**
     * info and log are other names for i, so both write at info level.
     */
    @JvmStatic
    fun info(tag: String, message: String) = i(tag, message)

    @JvmStatic
    fun log(tag: String, message: String) = i(tag, message)

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
