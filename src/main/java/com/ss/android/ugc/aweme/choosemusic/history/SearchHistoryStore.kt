package com.ss.android.ugc.aweme.choosemusic.history

import android.content.Context
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.ss.android.ugc.aweme.music.model.MusicSearchHistory

/**
 * A search history kept on the device (newest first, a keyword once, at most 20): its listeners
 * hear it on every change.
 */
open class SearchHistoryStore(private val key: String) {
    private val listeners = mutableListOf<MusicSearchCallbacks.HistoryChangeListener>()

    private fun prefs() = AppContextManager.getApplicationContext()!!.getSharedPreferences("music_search_history", Context.MODE_PRIVATE)

    fun getHistory(): List<MusicSearchHistory> =
        prefs().getString(key, "")!!.split('\n').filter { it.isNotEmpty() }.map { MusicSearchHistory(it) }

    private fun save(history: List<MusicSearchHistory>) {
        prefs().edit().putString(key, history.joinToString("\n") { it.keyword }).apply()
        listeners.toList().forEach { it.setSearchHistory(history) }
    }

    fun addHistory(keyword: String) {
        if (keyword.isBlank()) return
        save((listOf(MusicSearchHistory(keyword)) + getHistory().filter { it.keyword != keyword }).take(MAX))
    }

    fun removeHistory(history: MusicSearchHistory) = save(getHistory().filter { it.keyword != history.keyword })

    fun clearAll() = save(emptyList())

    /** Adds the listener and tells it the history now. */
    fun addListener(listener: MusicSearchCallbacks.HistoryChangeListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
        listener.setSearchHistory(getHistory())
    }

    fun removeListener(listener: MusicSearchCallbacks.HistoryChangeListener) {
        listeners.remove(listener)
    }

    companion object {
        const val MAX = 20
    }
}

/** The keywords searched in the music picker. */
class ClearHistoryManager private constructor() : SearchHistoryStore("searched") {
    companion object {
        private val INSTANCE = ClearHistoryManager()

        @JvmStatic
        fun getInstance(): ClearHistoryManager = INSTANCE
    }
}

/** The keywords searched among one's recent music. */
class RecentMusicManager private constructor() : SearchHistoryStore("recent") {
    companion object {
        private val INSTANCE = RecentMusicManager()

        @JvmStatic
        fun getInstance(): RecentMusicManager = INSTANCE
    }
}
