package com.ss.android.ugc.tools.infosticker.view.internal

import androidx.lifecycle.LiveData
import com.bytedance.jedi.arch.StateContainer
import com.ss.android.ugc.tools.download.api.DownloadState

/**
 * The download states of a page's stickers: those in progress with their progress, and the ones
 * that ended well or failed. Each member is also read under a second name (the provider list's and
 * the list view's), given here from the first.
 */
interface InfoStickerStateContract<DATA> {
    val itemStates: LiveData<Map<DATA, Pair<DownloadState, Int>>>
        get() = stickerStates

    val stickerStates: LiveData<Map<DATA, Pair<DownloadState, Int>>>
        get() = itemStates

    val successItems: LiveData<StateContainer<List<DATA>>>

    val failedItems: LiveData<StateContainer<List<DATA>>>

    /** Starts the download of data's package (once while it runs). */
    fun loadItem(data: DATA) {
        selectSticker(data)
    }

    fun selectSticker(sticker: DATA) {
        loadItem(sticker)
    }

    fun select(item: DATA) = loadItem(item)

    fun getItemsLive(): LiveData<Map<DATA, Pair<DownloadState, Int>>> = itemStates

    fun getSelectedLive(): LiveData<StateContainer<List<DATA>>> = successItems

    fun getFailedLive(): LiveData<StateContainer<List<DATA>>> = failedItems
}
