package com.ss.android.ugc.aweme.poi.nearby.repository

import com.ss.android.ugc.aweme.poi.nearby.requests.PoiStreetFeedParams

/** The street a street feed shows and the video it opened on; loadType 1 refresh, 2 load-more. */
class PoiStreetParams(
    val city: String,
    val streetId: String,
    val streetName: String,
    val coverAwemeId: Long,
    val streetLongitude: Double,
    val streetLatitude: Double
) {
    var loadType: Int = 1

    /** The request: a load-more follows the video lastAwemeId. */
    fun toFeedParams(lastAwemeId: Long?): PoiStreetFeedParams = PoiStreetFeedParams(city, streetId, streetName,
        if (loadType == 2 && lastAwemeId != null) lastAwemeId else coverAwemeId, loadType, streetLongitude, streetLatitude)
}
