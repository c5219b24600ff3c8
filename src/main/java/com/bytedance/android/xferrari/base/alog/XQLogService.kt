package com.bytedance.android.xferrari.base.alog

/** The host app's log, for the XR SDK. */
interface XQLogService {
    fun i(tag: String, message: String)
    fun e(tag: String, message: String)

    /** The same as e, under the name the beauty panel logs its failures by. */
    fun error(tag: String, message: String) = e(tag, message)
}
