package com.ss.android.ugc.aweme.poi.nearby.ui

import com.ss.android.ugc.aweme.poi.model.PoiNewRankCache

/**
 * In-memory cache of new-style leaderboard pages, keyed by "cityCode/rankCode".
 */
object NewRankCache {

    @JvmField
    val cache: HashMap<String, PoiNewRankCache> = HashMap()

    /** The key of a city's leaderboard; null when either code is missing. */
    fun generateKey(cityCode: String?, rankCode: String?): String? {
        if (cityCode.isNullOrEmpty() || rankCode.isNullOrEmpty()) return null
        return "$cityCode/$rankCode"
    }

    /** Keeps the page under its city and rank; a page without both codes is not kept. */
    fun putCache(page: PoiNewRankCache?) {
        val key = generateKey(page?.cityCode, page?.rankCode) ?: return
        cache[key] = page!!
    }
}
