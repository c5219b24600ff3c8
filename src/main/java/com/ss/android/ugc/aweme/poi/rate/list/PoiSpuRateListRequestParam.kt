package com.ss.android.ugc.aweme.poi.rate.list

/**
 * Request param of single POI review aweme list request
 */
data class PoiSpuRateListRequestParam(
    val poiId: String,
    val spuId: String,
    val cursor: Long,
    val count: Int,
    val itemHasMore: Int,
    val rateAwemeType: Int
)
