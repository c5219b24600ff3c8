package com.ss.android.ugc.aweme.commerce.sdk.events

import android.os.Handler
import android.os.Looper
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.user.UserManager

/**
 * Base of the shop's analytics events: a subclass appends its fields in buildParams() or report().
 * post() (or send()) runs both and writes the event with the appended params to the event log;
 * the pages that call report() themselves get the appended params written once report() is done
 * (on the main thread's next turn).
 */
abstract class BaseEvent(private val name: String) {

    private val params = LinkedHashMap<String, String?>()

    /** How a param is sent; every caller uses the default, a plain event param. */
    class ParamOption private constructor(val name: String) {
        object CommonParams {
            fun defaultOption(): ParamOption = DEFAULT
        }

        companion object {
            @JvmField
            val DEFAULT = ParamOption("default")
        }
    }

    class CommonParams {
        object Defaults {
            fun get(): ParamOption = ParamOption.DEFAULT
        }

        companion object {
            fun defaultOption(): ParamOption = ParamOption.DEFAULT
        }
    }

    class ParamType {
        object Defaults {
            fun defaultType(): ParamOption = ParamOption.DEFAULT
        }
    }

    private var flushPending = false
    private val flush = Runnable { sendNow() }

    protected fun appendParam(key: String, value: String?, option: ParamOption) {
        params[key] = value
        if (!flushPending) {
            flushPending = true
            MAIN.post(flush)
        }
    }

    /** Appends each pair whose value is set, as text. */
    protected fun appendAll(vararg pairs: Pair<String, Any?>) {
        for ((key, value) in pairs) {
            if (value != null) {
                appendParam(key, value.toString(), ParamOption.DEFAULT)
            }
        }
    }

    protected open fun buildParams() {
    }

    open fun report() {
    }

    /**
     * follow_status as sent: none for an unknown state or for the signed-in user's own items,
     * "1" when the author is followed, else "0".
     */
    protected fun followStatusOf(followStatus: Int?, authorId: String?): String? {
        if (followStatus == null || (authorId != null && authorId == UserManager.inst().curUserId)) {
            return null
        }
        return if (followStatus > 0) "1" else "0"
    }

    protected fun formatFollowStatus(followStatus: Int?, authorId: String?): String? =
        followStatusOf(followStatus, authorId)

    fun post() {
        params.clear()
        buildParams()
        report()
        sendNow()
    }

    private fun sendNow() {
        MAIN.removeCallbacks(flush)
        flushPending = false
        EventLogger.onEvent(name, LinkedHashMap(params))
    }

    fun send() {
        post()
    }

    private companion object {
        val MAIN = Handler(Looper.getMainLooper())
    }
}
