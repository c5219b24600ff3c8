package com.ss.android.ugc.tools.infosticker.view.internal

import androidx.lifecycle.LiveData

/** The provider (GIF) sticker list: trending ones, or the results of a keyword. */
interface ProviderListViewModel<DATA> : EmojiListViewModel<DATA> {
    /** The keyword searched now ("" for the trending list). */
    val selectedFilter: LiveData<String>

    fun onKeywordChanged(keyword: String?)
}
