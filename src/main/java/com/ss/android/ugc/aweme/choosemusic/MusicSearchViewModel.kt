package com.ss.android.ugc.aweme.choosemusic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ss.android.ugc.aweme.arch.widgets.base.DataEvent

/**
 * The music picker's search, shared by its pages: the keyword, the state (0 the tabs show, 1 the
 * search bar is in use, 2 results show), how many results show, and the picker's music events
 * (a music added to or removed from favourites, key [KEY_COLLECT_RESULT]).
 */
class MusicSearchViewModel : ViewModel() {
    private val keyword = MutableLiveData<String>()
    private val state = MutableLiveData<Int>()
    private var results = 0
    @JvmField
    val musicEvents = MutableLiveData<DataEvent>()

    fun keywordLiveData(): MutableLiveData<String> = keyword

    fun stateLiveData(): MutableLiveData<Int> = state

    fun resultCount(): Int = results

    fun setResultCount(count: Int) {
        results = count
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_TYPING = 1
        const val STATE_RESULTS = 2
        const val KEY_COLLECT_RESULT = "music_collect_result"
    }
}
