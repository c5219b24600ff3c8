package com.ss.android.ugc.aweme.poi.utils

import android.content.Context
import com.ss.android.ugc.aweme.commerce.sdk.util.AdEventUtils
import com.ss.android.ugc.aweme.feed.model.Aweme

/** Ad events of POI pages opened from an ad video. */
object PoiAdUtils {

    /**
     * A tap on refer (the map, ...) of the POI page opened from aweme: reported as the ad's click
     * when aweme is an ad; nothing for other videos.
     */
    @JvmStatic
    fun trackAdClick(context: Context?, aweme: Aweme?, refer: String, poiId: String?) {
        if (aweme == null || !aweme.isAd) return
        val ad = aweme.awemeRawAd ?: return
        AdEventUtils.trackAdMaidianAdv3("click", ad.creativeId?.toString(), aweme.aid?.toLongOrNull(),
            AdEventUtils.mergeExtra(null, mapOf("refer" to refer, "poi_id" to poiId)))
    }
}
