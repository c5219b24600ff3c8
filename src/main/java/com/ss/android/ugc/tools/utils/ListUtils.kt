package com.ss.android.ugc.tools.utils

/** Null-safe emptiness check, under the name the sticker panels use (the same as ListUtils2). */
object ListUtils {

    @JvmStatic
    fun isEmpty(list: Collection<*>?): Boolean = ListUtils2.isEmpty(list)
}
