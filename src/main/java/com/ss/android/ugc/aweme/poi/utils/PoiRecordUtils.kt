package com.ss.android.ugc.aweme.poi.utils

import com.bytedance.keva.Keva

/**
 * The last POI a streamer bound to a live room, kept across starts.
 */
object PoiRecordUtils {
    private const val REPO = "poi_repo"
    private const val KEY_ID = "live_last_poi_id"
    private const val KEY_NAME = "live_last_poi_name"

    /** The id saved last, or null when none is saved. */
    @JvmStatic
    fun lastPoiId(): String? = Keva.getRepo(REPO).getString(KEY_ID, null)

    @JvmStatic
    fun lastPoiName(): String? = Keva.getRepo(REPO).getString(KEY_NAME, null)

    /** Saves the id; null forgets it. */
    @JvmStatic
    fun saveLastPoiId(poiId: String?) {
        Keva.getRepo(REPO).storeString(KEY_ID, poiId)
    }

    @JvmStatic
    fun saveLastPoiName(poiName: String?) {
        Keva.getRepo(REPO).storeString(KEY_NAME, poiName)
    }
}
