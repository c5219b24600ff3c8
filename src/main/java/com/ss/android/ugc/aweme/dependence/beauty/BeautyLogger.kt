/*
 * Singleton facade that forwards beauty-module log calls, each under the tag BeautyLog, to the
 * Logger2 last passed to setLogger. Until a logger is set, or after null is set, every level call
 * is a no-op. Each level method first consults its PatchProxy hook and returns without logging
 * when the hook reports support.
 */
package com.ss.android.ugc.aweme.dependence.beauty

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object BeautyLogger {
    @JvmField
    var redirect: ChangeQuickRedirect? = null
    private var logger: Logger2? = null
    val instance: BeautyLogger get() = this

    /**
     * JvmStatic makes this callable as a static method from Java; unlike the logging methods, it
     * has no PatchProxy hook.
     */
    @JvmStatic
    fun setLogger(logger2: Logger2?) {
        logger = logger2
    }

    fun info(msg: String?) {
        if (PatchProxy.proxy(arrayOf(msg), this, redirect, false, 81283).isSupported) {
            return
        }
        logger?.info("BeautyLog", msg)
    }

    fun error(e: Throwable?) {
        if (PatchProxy.proxy(arrayOf(e), this, redirect, false, 81282).isSupported) {
            return
        }
        if (logger != null) {
            logger!!.error("BeautyLog", e)
        } else {
            e?.message
        }
    }

    fun debug(msg: String?) {
        if (PatchProxy.proxy(arrayOf(msg), this, redirect, false, 81285).isSupported) {
            return
        }
        logger?.debug("BeautyLog", msg)
    }

    fun warn(msg: String?) {
        if (PatchProxy.proxy(arrayOf(msg), this, redirect, false, 81281).isSupported) {
            return
        }
        logger?.warn("BeautyLog", msg)
    }

    fun verbose(msg: String?) {
        if (PatchProxy.proxy(arrayOf(msg), this, redirect, false, 81284).isSupported) {
            return
        }
        logger?.verbose("BeautyLog", msg)
    }

    interface Logger2 {
        fun info(tag: String, msg: String?)
        fun error(tag: String, e: Throwable?)
        fun debug(tag: String, msg: String?)
        fun warn(tag: String, msg: String?)
        fun verbose(tag: String, msg: String?)
    }
}
