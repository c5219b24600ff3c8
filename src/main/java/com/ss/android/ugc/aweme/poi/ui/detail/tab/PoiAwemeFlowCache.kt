package com.ss.android.ugc.aweme.poi.ui.detail.tab

import com.ss.android.ugc.aweme.newfollow.model.FollowItem

/**
 * The videos a POI detail page loaded with its detail, kept for its first video tab so the tab
 * shows them without loading them again. Read once: the tab clears it.
 */
object PoiAwemeFlowCache {
    class CachedData(val items: List<FollowItem>, private val cursor: Long, val isHasMore: Boolean) {
        fun getCursor(): Long = cursor
    }

    private var cachedData: CachedData? = null

    @JvmStatic
    fun getCachedData(): CachedData? = cachedData

    @JvmStatic
    fun setCachedData(data: CachedData?) {
        cachedData = data
    }

    @JvmStatic
    fun clearCachedData() {
        cachedData = null
    }
}
