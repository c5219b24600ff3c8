package com.ss.android.ugc.aweme.poi.nearby.requests

/**
 * Desc: 热榜接口param
 */
class PoiRankParams(
        var businessAreaOptionType: String = "",
        var classOptionType: String = "",
        var cityCode: String = "",
        var poiClassCode: Int = 0,
        var districtCode: String = "",
        var backendTypeCode: String = "",
        var rankSubClass: String = ""
)
