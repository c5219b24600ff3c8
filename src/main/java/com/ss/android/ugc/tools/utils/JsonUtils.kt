package com.ss.android.ugc.tools.utils

import com.google.gson.Gson

/** JSON text of a value with the given Gson; null for a null value or one Gson cannot write. */
object JsonUtils {
    @JvmStatic
    fun toJson(gson: Gson, value: Any?): String? = SerializeUtils.serialize(gson, value)
}
