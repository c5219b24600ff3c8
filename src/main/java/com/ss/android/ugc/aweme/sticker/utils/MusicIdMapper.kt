package com.ss.android.ugc.aweme.sticker.utils

import java.util.concurrent.ConcurrentHashMap

/** Where each sticker music was saved, by music id, for the recorder to find. */
object MusicIdMapper {
    private val paths = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun put(musicId: String, path: String) {
        paths[musicId] = path
    }

    @JvmStatic
    fun get(musicId: String): String? = paths[musicId]
}
