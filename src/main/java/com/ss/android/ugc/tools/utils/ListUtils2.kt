package com.ss.android.ugc.tools.utils

/** Null-safe emptiness check for the lists the effect platform answers with. */
object ListUtils2 {

    @JvmStatic
    fun isEmpty(list: Collection<*>?): Boolean = list == null || list.isEmpty()
}
