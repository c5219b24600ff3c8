package com.bytedance.android.xr.business.switchmap

/** The video call under way: whether this side answered it, and whether it is the host. */
object XrCallInfo {
    @Volatile
    private var answer = false

    @Volatile
    private var host = false

    @JvmStatic
    fun isAnswer() = answer

    @JvmStatic
    fun isHost() = host

    @JvmStatic
    fun update(isAnswer: Boolean, isHost: Boolean) {
        answer = isAnswer
        host = isHost
    }
}
