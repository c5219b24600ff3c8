/*
 * Writes IM debug and error lines to logcat, each tag prefixed with "IM-" so they filter together.
 */
package com.ss.android.ugc.aweme.im.service.log

import android.util.Log

/** The IM part's log. */
object ImLogger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d("IM-$tag", message)
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        Log.e("IM-$tag", message)
    }
}
