package com.ss.android.ugc.aweme.poi.nearby.ui

import android.os.Bundle
import com.ss.android.ugc.aweme.poi.nearby.requests.PoiRankParams
import java.io.Serializable

/**
 * What a leaderboard page shows: the list channel, the city and the district it is narrowed to
 * (empty for the whole city), the sub class of places, and the rank's id and title.
 */
class PoiRankPageParams(
    val channel: String,
    val cityCode: String,
    var districtCode: String,
    val subClass: String,
    val rankId: Int,
    val rankTitle: String?
) : Serializable {

    /** Narrows the page to the district of code; the city's own code stands for the whole city. */
    fun updateDistrictCode(code: String) {
        districtCode = code
    }

    /** The request of this page's list. The channel names the kind of places listed. */
    fun toRankParams(): PoiRankParams = PoiRankParams(
        cityCode = cityCode,
        districtCode = districtCode,
        backendTypeCode = channel,
        rankSubClass = subClass,
        poiClassCode = rankId
    )

    companion object {
        const val KEY_CHANNEL = "poi_channel"
        const val KEY_CITY_CODE = "city_code"
        const val KEY_DISTRICT_CODE = "district_code"
        const val KEY_SUB_CLASS = "sub_class"
        const val KEY_RANK_ID = "rank_id"
        const val KEY_RANK_TITLE = "rank_title"

        /** The parameters the page was opened with; a missing city or channel reads as empty. */
        @JvmStatic
        fun from(extras: Bundle?): PoiRankPageParams = PoiRankPageParams(
            channel = extras?.getString(KEY_CHANNEL) ?: "",
            cityCode = extras?.getString(KEY_CITY_CODE) ?: "",
            districtCode = extras?.getString(KEY_DISTRICT_CODE) ?: "",
            subClass = extras?.getString(KEY_SUB_CLASS) ?: "",
            rankId = extras?.getInt(KEY_RANK_ID) ?: 0,
            rankTitle = extras?.getString(KEY_RANK_TITLE)
        )
    }
}
