package com.ss.android.ugc.aweme.poi.search

/**
 * Runs a place search for a keyword that SearchDispatcher took from its queue.
 */
interface SearchCallback {
    fun search(keyword: String)
}
