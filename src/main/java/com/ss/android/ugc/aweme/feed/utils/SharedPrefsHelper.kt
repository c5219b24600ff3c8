package com.ss.android.ugc.aweme.feed.utils

import android.content.Context
import com.bytedance.ies.ugc.appcontext.AppContextManager

/** Flags the feed's pages keep once set (a guide shown, for one), in the app's preferences. */
object SharedPrefsHelper {
    private const val NAME = "feed_flags"

    private fun prefs() = AppContextManager.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        prefs().edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs().getBoolean(key, defaultValue)
}
