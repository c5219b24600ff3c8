package com.ss.android.ugc.aweme.sticker.view.internal.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.CategoryListContract

/** The panel's categories, and whether the panel shows its search instead of them. */
class StickerSearchController(contract: CategoryListContract) : CategoryListContract by contract {
    private val searchMode = MutableLiveData<Boolean>()

    fun setSearchMode(enabled: Boolean) {
        searchMode.value = enabled
    }

    fun searchModeLiveData(): LiveData<Boolean> = searchMode
}
