package com.ss.android.ugc.aweme.choosemusic.response

/** A search to start in the music picker: the keyword, where it comes from and what kind it is. */
class SearchEventParams {
    var keyword: String? = null
        private set
    var type: Int = 0
        private set
    var source: String? = null
        private set
    var searchType: String? = null
        private set
    var isFromSug: Boolean = false

    fun setKeyword(keyword: String?) = apply { this.keyword = keyword }

    fun setType(type: Int) = apply { this.type = type }

    fun setSource(source: String?) = apply { this.source = source }

    /** The source by its number (0 the search box, 1 a corrected keyword, 2 the history). */
    fun setSource(source: Int) = apply { this.source = SOURCES.getOrElse(source) { source.toString() } }

    fun setSearchType(searchType: String?) = apply { this.searchType = searchType }

    companion object {
        private val SOURCES = listOf("normal_search", "correct_search", "search_history")
    }
}
