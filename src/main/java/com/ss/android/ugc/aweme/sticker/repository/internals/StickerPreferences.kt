package com.ss.android.ugc.aweme.sticker.repository.internals

import android.content.Context
import android.content.SharedPreferences

/** What the sticker panel remembers between sessions, in its own shared preferences. */
class StickerPreferences(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /** Whether the user has not collected a favorite sticker yet (the first collect plays a hint). */
    fun getStickerFirst(defaultValue: Boolean): Boolean = preferences.getBoolean(KEY_STICKER_FIRST, defaultValue)

    fun setStickerFirst(value: Boolean) {
        preferences.edit().putBoolean(KEY_STICKER_FIRST, value).apply()
    }

    private companion object {
        const val NAME = "sticker_preferences"
        const val KEY_STICKER_FIRST = "sticker_first"
    }
}
