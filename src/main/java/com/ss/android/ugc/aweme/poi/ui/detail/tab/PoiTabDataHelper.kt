package com.ss.android.ugc.aweme.poi.ui.detail.tab

import com.ss.android.ugc.aweme.poi.model.PoiModel

/**
 * Hands the videos a POI detail page loaded with its detail to its first videos tab (through
 * [PoiAwemeFlowCache]), which then shows them without loading them again.
 */
object PoiTabDataHelper {
    @JvmStatic
    fun markTab(data: PoiModel?) {
        if (data == null) return
        val items = ArrayList<com.ss.android.ugc.aweme.newfollow.model.FollowItem>(data.getItems())
        PoiAwemeFlowCache.setCachedData(PoiAwemeFlowCache.CachedData(items, items.size.toLong(), data.isHasMore()))
    }
}
