package com.ss.android.ugc.aweme.familiar.g

import android.content.Context
import android.content.SharedPreferences
import com.bytedance.ies.ugc.appcontext.AppContextManager

/**
 * Remembers, per user, whether the user chose to sync to Duoshan, and how many times the
 * "synced history" hint was shown.
 */
object SyncTracker {
    private const val PREFS = "familiar_sp"
    private const val KEY_SYNCED = "duoshan_synced_"
    private const val KEY_HINT_COUNT = "sync_history_hint_count"

    private val prefs: SharedPreferences
        get() = AppContextManager.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Records the user's last answer to the sync dialog. */
    @JvmStatic
    fun track(uid: String?, synced: Boolean) {
        prefs.edit().putBoolean(KEY_SYNCED + (uid ?: ""), synced).apply()
    }

    @JvmStatic
    fun isSynced(uid: String?): Boolean = prefs.getBoolean(KEY_SYNCED + (uid ?: ""), false)

    /** Records how many times the hint has been shown (1 after the first). */
    @JvmStatic
    fun recordHintShown(count: Int) {
        prefs.edit().putInt(KEY_HINT_COUNT, count).apply()
    }

    @JvmStatic
    fun wasSyncHistoryShown(): Boolean = prefs.getInt(KEY_HINT_COUNT, 0) > 0
}
