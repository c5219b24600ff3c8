package com.ss.android.ugc.aweme.search

/** The id of the last search of each kind (general, ecommerce …), for the events of pages it opened. */
object SearchIdProvider {

    private val searchIds = HashMap<String, String>()

    @JvmStatic
    val instance: SearchIdProvider
        get() = this

    @JvmStatic
    fun setSearchId(type: String, searchId: String?) {
        if (searchId == null) searchIds.remove(type) else searchIds[type] = searchId
    }

    /** The last search id of type, or null when there was none. */
    @JvmStatic
    fun getSearchId(type: String): String? = searchIds[type]
}
