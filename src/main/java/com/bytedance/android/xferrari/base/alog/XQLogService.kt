package com.bytedance.android.xferrari.base.alog

/** The host app's log, for the XR SDK. */
interface XQLogService {
    fun i(tag: String, message: String)
    fun e(tag: String, message: String)
}
