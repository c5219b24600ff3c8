/*
 * Base for typed preference entries that hold a key, a file name and a default value, where
 * subclasses implement readValue and writeValue against prefs.
 */
package com.ss.android.ugc.aweme.familiar.g

import android.content.Context
import android.content.SharedPreferences
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.ss.android.ugc.aweme.keva.KevaPrefs

abstract class KeyValueStore<V>(
    @JvmField val key: String,
    @JvmField val fileName: String,
    @JvmField val defaultValue: V
) {
    /**
     * Opened through KevaPrefs on first access, and a blank or whitespace-only fileName falls back
     * to the "familiar_sp" file.
     */
    val prefs: SharedPreferences by lazy {
        KevaPrefs.getSharedPreferences(
            AppContextManager.getApplicationContext(),
            if (fileName.isBlank()) "familiar_sp" else fileName,
            Context.MODE_PRIVATE
        )
    }

    abstract fun readValue(key: String): V

    abstract fun writeValue(key: String, value: V)
}
