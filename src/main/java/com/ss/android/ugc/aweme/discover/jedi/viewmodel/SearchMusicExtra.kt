/*
 * Carries the search id and the raw search result alongside the paging values that Payload keeps,
 * hasMore and cursor.
 */
package com.ss.android.ugc.aweme.discover.jedi.viewmodel

import com.bytedance.jedi.arch.ext.list.Payload
import com.ss.android.ugc.aweme.discover.model.SearchApiResult

class SearchMusicExtra
constructor (
	val searchId: String = "", hasMore: Boolean = true, cursor: Int = 0, val searchResult: SearchApiResult? = null
    ) : Payload(hasMore, cursor)
