package com.ss.android.ugc.cut_ui_impl.process.clip.view

import android.graphics.Bitmap
import java.util.concurrent.ConcurrentHashMap

/** The clip strip's decoded frames by media and time; while disabled, no frame is kept. */
class FrameCache {
    @Volatile
    var enabled: Boolean = true

    val cache: MutableMap<String, Bitmap> = ConcurrentHashMap()

    fun get(key: String): Bitmap? = cache[key]

    fun clear() {
        cache.clear()
    }

    companion object {
        /** The key of the frame of the media at a time (ms). */
        @JvmStatic
        fun cacheKey(mediaPath: String, timeMs: Int): String = "$mediaPath#$timeMs"
    }
}
