/*
 * Keeps rank structs in a single map for the whole process. buildCacheKey forms the key and
 * putCache stores entries under it, replacing any earlier struct with the same key.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.poi.model.rank.PoiAwemeRankStruct

/**
 * In-memory cache of rank structs keyed by "subcardId/type".
 */
object PoiStreetFeedCache {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  @JvmField
  var cacheMap: HashMap<String, PoiAwemeRankStruct> = HashMap()

  fun putCache(key: String?, value: PoiAwemeRankStruct?) {
    if (PatchProxy.proxy(arrayOf(key, value), this, changeQuickRedirect, false, 151088).isSupported) {
      return
    }
    // Null or empty keys and null values are dropped without notice.
    if (key == null || key.isEmpty() || value == null) return
    cacheMap[key] = value
  }

  fun buildCacheKey(type: String?, subcardId: String?): String {
    val proxyResult = PatchProxy.proxy(arrayOf(type, subcardId), this, changeQuickRedirect, false, 151091)
    if (proxyResult.isSupported) {
      return proxyResult.result as String
    }
    // A null part becomes the text "null": type "food" with a null subcardId gives "null/food".
    return "$subcardId/$type"
  }
}
