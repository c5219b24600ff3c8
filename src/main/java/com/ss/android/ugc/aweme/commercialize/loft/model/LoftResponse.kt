/*
 * Network response for a loft request that repeats LoftData's serialized fields on top of
 * BaseResponse. DownloadCallback checks status_code from the base class and then copies the other
 * fields into LoftData.
 */
package com.ss.android.ugc.aweme.commercialize.loft.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import java.io.Serializable

class LoftResponse : BaseResponse(), Serializable {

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
