package com.ss.android.ugc.tools.infosticker.view.internal

import androidx.lifecycle.LiveData
import com.ss.android.ugc.tools.view.widget.state.ListLoadState

/**
 * A paged list of stickers: its items, the state of the first load and of loading more. The
 * first-load and load-more states are also read as the trend and search states of the provider
 * list, and through the list view's getters.
 */
interface EmojiListViewModel<DATA> {
    val items: LiveData<List<DATA>>

    val loadState: LiveData<ListLoadState>
        get() = trendStatus

    val loadMoreState: LiveData<ListLoadState>
        get() = searchStatus

    val trendStatus: LiveData<ListLoadState>
        get() = loadState

    val searchStatus: LiveData<ListLoadState>
        get() = loadMoreState

    fun refresh()

    /** Asks for the first page ahead of the list being shown. */
    fun prefetch() = refresh()

    fun loadMore()

    fun getListLiveData(): LiveData<List<DATA>> = items

    fun getStateLiveData(): LiveData<ListLoadState> = loadState

    fun getLoadMoreLiveData(): LiveData<ListLoadState> = loadMoreState

    /** Asks for the first page again (the list view's retry). */
    fun clearSelection() {
        refresh()
    }
}
