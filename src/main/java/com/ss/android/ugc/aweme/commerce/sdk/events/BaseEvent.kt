package com.ss.android.ugc.aweme.commerce.sdk.events

import android.os.Handler
import android.os.Looper
import com.ss.android.ugc.aweme.common.EventLogger

/**
 * A shopping event: a name and the parameters appended to it, sent through EventLogger.
 *
 * An event fills its parameters either in buildParams, which post (and report, send) call before
 * sending, or in its own report, which appends them: parameters appended outside of post are sent
 * together once the current main-thread message has run. Every send starts from no parameters.
 */
abstract class BaseEvent(private val name: String) {

    private val params = LinkedHashMap<String, String?>()
    private var flushPosted = false
    private var posting = false

    /** Appends this event's own parameters; called by post. */
    protected open fun buildParams() {
    }

    /** Sends the event with its parameters. */
    open fun report() {
        post()
    }

    fun post() {
        posting = true
        try {
            buildParams()
        } finally {
            posting = false
        }
        flush()
    }

    fun send() = post()

    /** The parameters as they are sent, in the order they were appended. */
    fun params(): Map<String, String?> = LinkedHashMap(params)

    /** Appends key with value; the option tells what kind of parameter it is (all are sent alike). */
    protected fun appendParam(key: String, value: String?, option: Any?) {
        params[key] = value
        if (!posting && !flushPosted) {
            flushPosted = true
            MAIN.post { if (flushPosted) flush() }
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

    /** follow_status as sent: empty without an author, else "1" when following them, "0" when not. */
    protected fun followStatusOf(followStatus: Int?, authorId: String?): String =
        if (authorId.isNullOrEmpty()) "" else if ((followStatus ?: 0) != 0) "1" else "0"

    private fun flush() {
        flushPosted = false
        EventLogger.onEvent(name, LinkedHashMap(params))
        params.clear()
    }

    /** Kinds of parameter (all are sent as text). */
    class ParamOption private constructor() {
        object CommonParams {
            @JvmStatic
            fun defaultOption(): ParamOption = DEFAULT
        }

        companion object {
            internal val DEFAULT = ParamOption()
        }
    }

    class CommonParams private constructor() {
        object Defaults {
            @JvmStatic
            fun get(): ParamOption = ParamOption.DEFAULT
        }

        companion object {
            @JvmStatic
            fun defaultOption(): ParamOption = ParamOption.DEFAULT
        }
    }

    class ParamType private constructor() {
        object Defaults {
            @JvmStatic
            fun defaultType(): ParamOption = ParamOption.DEFAULT
        }
    }

    companion object {
        private val MAIN = Handler(Looper.getMainLooper())
    }
}
