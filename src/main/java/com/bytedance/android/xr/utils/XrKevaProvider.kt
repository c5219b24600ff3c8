/*
 * Wraps Keva repos as the SDK's XQKeva stores: getKeva opens a repo by name and returns a new
 * wrapper, and callers reach the provider through its one shared instance.
 */
package com.bytedance.android.xr.utils

import com.bytedance.android.xferrari.storage.keva.XQKeva
import com.bytedance.keva.Keva

/** The video-call SDK's key-value repos, over Keva. */
class XrKevaProvider private constructor() {
    fun getKeva(repo: String, mode: Int): XQKeva = KevaRepo(Keva.getRepo(repo))

    private class KevaRepo(private val keva: Keva) : XQKeva {
        override fun <T> put(key: String, value: T) {
            // Ints, booleans and longs keep their own Keva types; any other value is stored as its
            // toString text, or null when the value is null.
            when (value) {
                is Int -> keva.storeInt(key, value)
                is Boolean -> keva.storeBoolean(key, value)
                is Long -> keva.storeLong(key, value)
                else -> keva.storeString(key, value?.toString())
            }
        }

        override fun getInt(key: String, defVal: Int) = keva.getInt(key, defVal)
        override fun getBoolean(key: String, defVal: Boolean) = keva.getBoolean(key, defVal)
        // A null from Keva falls back to defVal, so this never returns null.
        override fun getString(key: String, defVal: String): String = keva.getString(key, defVal) ?: defVal
        override fun remove(key: String) = keva.erase(key)
    }

    companion object {
        @JvmStatic
        val instance = XrKevaProvider()
    }
}
