/*
 * Acts as the reducer that folds a new list state into the search music screen state. The
 * middleware binding pairs it with ListStateProperty, so each list update from the middleware
 * arrives here and yields a new screen state. A result from PatchProxy, when it reports support,
 * replaces the copy.
 */
package com.ss.android.ugc.aweme.discover.jedi.viewmodel

import com.bytedance.jedi.arch.ext.list.ListState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.model.SearchMusic
import com.ss.android.ugc.aweme.discover.viewmodel.SearchMusicListState

object ListStateReducer : ((SearchMusicListState, ListState<SearchMusic, SearchMusicExtra>) -> SearchMusicListState) {
    override fun invoke(state: SearchMusicListState, listState: ListState<SearchMusic, SearchMusicExtra>): SearchMusicListState {
        val result = PatchProxy.proxy(arrayOf<Any>(state,listState), this, changeQuickRedirect, false, 85897)
        if (result.isSupported) {
            return result.result as SearchMusicListState
        } else {
            // copy keeps every other field of the screen state and swaps only the list state,
            // leaving the old state unchanged.
            return state.copy(listState = listState)
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
