package com.ss.android.ugc.tools.utils

import com.google.gson.Gson

/** Turns a value into its JSON text with the given serializer; null when it cannot. */
object SerializeUtils {
    @JvmStatic
    fun serialize(serializer: Gson, value: Any?): String? =
        if (value == null) null else try {
            serializer.toJson(value)
        } catch (e: RuntimeException) {
            null
        }
}
