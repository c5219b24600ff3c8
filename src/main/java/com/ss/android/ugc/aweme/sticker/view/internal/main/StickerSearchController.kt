package com.ss.android.ugc.aweme.sticker.view.internal.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Whether the panel shows its search instead of its categories. */
class StickerSearchController {
    private val searchMode = MutableLiveData<Boolean>()

    fun setSearchMode(enabled: Boolean) {
        searchMode.value = enabled
    }

    fun searchModeLiveData(): LiveData<Boolean> = searchMode
}
