package com.ss.android.ugc.aweme.choosemusic.history

import com.ss.android.ugc.aweme.music.model.MusicSearchHistory

/** The music picker's search callbacks. */
interface MusicSearchCallbacks {
    /** Hears the search history whenever it changes (newest first). */
    interface HistoryChangeListener {
        fun setSearchHistory(historyList: List<MusicSearchHistory>)
    }
}
