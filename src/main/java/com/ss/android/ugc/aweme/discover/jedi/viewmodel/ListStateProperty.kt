/*
 * Exposes the listState property of SearchMusicListState as a reference that the middleware
 * binding uses.
 */
package com.ss.android.ugc.aweme.discover.jedi.viewmodel

import com.ss.android.ugc.aweme.discover.viewmodel.SearchMusicListState

val ListStateProperty = SearchMusicListState::listState
