/*
 * Keeps the music search's list in a JEDI state: search puts the request param in state and
 * refreshes, and the list middleware turns each refresh or load-more into a fetch. fetch calls the
 * search API on the io scheduler and maps its answer to the page's items plus an extra holding the
 * search id, the has-more flag and the next cursor.
 */
package com.ss.android.ugc.aweme.discover.viewmodel

import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.ext.list.ListMiddleware
import com.ss.android.ugc.aweme.discover.api.SearchMusicApi
import com.ss.android.ugc.aweme.discover.jedi.viewmodel.SearchMusicExtra
import com.ss.android.ugc.aweme.discover.jedi.viewmodel.SearchMusicViewModel_MiddlewareBinding
import com.ss.android.ugc.aweme.discover.jedi.viewmodel.SearchRequestParam
import com.ss.android.ugc.aweme.discover.jedi.viewmodel.listRefresh
import com.ss.android.ugc.aweme.discover.model.SearchMusic
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/** The music tab of search: the pages of music found for the state's keyword. */
class SearchMusicViewModel : JediViewModel<SearchMusicListState>() {

    /**
     * The first lambda fetches from cursor 0; the second continues at the cursor the last page's
     * extra carried.
     */
    val listMiddleware = ListMiddleware<SearchMusicListState, SearchMusic, SearchMusicExtra>(
        { state -> fetch(state.searchParam, 0) },
        { state -> fetch(state.searchParam, state.listState.payload.cursor) }
    )

    override fun initialState() = SearchMusicListState()

    /** Binds the list middleware through its binding (which stands in the jedi.viewmodel package). */
    override fun cF_() {
        SearchMusicViewModel_MiddlewareBinding().binding(this)
    }

    /** Searches the param's keyword from the first page. */
    fun search(param: SearchRequestParam) {
        // The param goes into state first, since the refresh builds its request from
        // state.searchParam.
        setState { copy(searchParam = param) }
        listRefresh()
    }

    private fun fetch(param: SearchRequestParam, cursor: Int): Observable<Pair<List<SearchMusic>, SearchMusicExtra>> =
        SearchMusicApi.create().searchMusic(param.keyword, cursor, PAGE_SIZE, param.searchSource)
            .subscribeOn(Schedulers.io())
            .map { result ->
                (result.musicList ?: emptyList()) to
                    SearchMusicExtra(result.searchId ?: "", result.hasMore == 1, result.cursor, result)
            }

    companion object {
        const val PAGE_SIZE = 10
    }
}
