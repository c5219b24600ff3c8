package com.ss.android.ugc.aweme.poi.nearby.requests

/**
 * One request of a street's videos: the street, the video that leads (on a refresh) or that the
 * page follows (on a load-more), and pullType 1 for a refresh, 2 for a load-more.
 */
data class PoiStreetFeedParams(
    val city: String,
    val streetId: String,
    val streetName: String,
    val coverAwemeId: Long,
    val pullType: Int,
    val streetLongitude: Double,
    val streetLatitude: Double
)
