/*
 * Gson model of a loft activity. DownloadCallback fills it field by field from LoftResponse, and
 * it implements Serializable so it can go through Java serialization.
 */
package com.ss.android.ugc.aweme.commercialize.loft.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LoftData : Serializable {

    @SerializedName("activity_id")
    var id: String? = null
    @SerializedName("aweme_list")
    var videoList: List<VideoItem>? = null
    @SerializedName("status")
    var status: Int = 0
    @SerializedName("activity_end_time")
    var endTime: Int? = 0
    @SerializedName("brand_package")
    var animationRes: AnimationResource? = null
    @SerializedName("second_floor_guide")
    var guide: SecondFloorGuide? = null
}
