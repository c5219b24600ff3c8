/*
 * Abstracts a key-value store. Values are written by key through a generic put and read back as
 * Int, Boolean or String, with a fallback default.
 */
package com.bytedance.android.xferrari.storage.keva

interface XQKeva {

    fun <T> put(key: String, value: T)

    fun getInt(key: String, defVal: Int): Int

    fun getBoolean(key: String, defVal: Boolean): Boolean

    fun getString(key: String, defVal: String = ""): String

    fun remove(key: String)
}
