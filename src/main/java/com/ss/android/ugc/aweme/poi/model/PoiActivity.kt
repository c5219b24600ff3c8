package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A campaign a POI page runs: its title, the page it opens and when it runs (seconds).
 */
class PoiActivity(
    @SerializedName("activity_id")
    var activityId: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("schema")
    var schema: String? = null,
    @SerializedName("start_time")
    var startTime: Long = 0,
    @SerializedName("end_time")
    var endTime: Long = 0
) : Serializable {
    /** True for a campaign with an id and a page that runs now. */
    fun isValid(): Boolean {
        val now = System.currentTimeMillis() / 1000
        return !activityId.isNullOrEmpty() && !schema.isNullOrEmpty() && now >= startTime && (endTime == 0L || now < endTime)
    }
}
