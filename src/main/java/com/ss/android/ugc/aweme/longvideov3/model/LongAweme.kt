package com.ss.android.ugc.aweme.longvideov3.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One episode of a series: its id, number, title, length (seconds) and whether it is free. */
class LongAweme : Serializable {
    @SerializedName("episode_id")
    var episodeId: String? = null
    @SerializedName("seq")
    var seq: Int = 0
    @SerializedName("title")
    var title: String? = null
    @SerializedName("duration")
    var duration: Int = 0
    @SerializedName("free")
    var free: Boolean = false
}
