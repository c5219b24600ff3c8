package com.ss.android.ugc.aweme.longvideo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The ad shown before a long video (ads are an outside service: no ad is fetched here). */
class LongVideoPrePatchAd : Serializable {
    @SerializedName("ad_id")
    var adId: Long = 0
    @SerializedName("duration")
    var duration: Int = 0
}
