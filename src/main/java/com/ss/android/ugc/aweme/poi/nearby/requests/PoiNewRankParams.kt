/*
 * Holds the mutable inputs for a new-rank request. Every field defaults to an empty string or
 * zero, and PoiNewRankListFetcher sends only cityCode and rankCode.
 */
package com.ss.android.ugc.aweme.poi.nearby.requests

class PoiNewRankParams(
        var businessAreaOptionType: String = "",
        var classOptionType: String = "",
        var cityCode: String = "",
        var poiClassCode: Int = 0,
        var rankSubClass: String = "",
        var rankCode: String = "",
        var rankName: String = "",
        var rankIndex: Int = 0,
        var cityName: String = "",
        var nearbyCityName: String = ""
)
