/*
 * Holds the search music list state: paged SearchMusic items with a SearchMusicExtra, plus the
 * request parameters, which start from a SearchRequestParam built with an empty string.
 */
package com.ss.android.ugc.aweme.discover.viewmodel

import com.bytedance.jedi.arch.ab
import com.bytedance.jedi.arch.ext.list.ListState
import com.ss.android.ugc.aweme.discover.jedi.viewmodel.SearchMusicExtra
import com.ss.android.ugc.aweme.discover.jedi.viewmodel.SearchRequestParam
import com.ss.android.ugc.aweme.discover.model.SearchMusic

data class SearchMusicListState(
    val listState: ListState<SearchMusic, SearchMusicExtra> = ListState(SearchMusicExtra()),
    val searchParam: SearchRequestParam = SearchRequestParam("")
) : ab
