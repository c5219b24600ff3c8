package com.ss.android.ugc.aweme.longvideov3.api

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.longvideov3.model.LongAweme

/** A series' episode as the detail request answers it. */
class LongVideoDetailResponse : BaseResponse() {
    @SerializedName("album_id")
    @JvmField
    var albumId: String? = null
    @SerializedName("episode")
    @JvmField
    var episode: LongAweme? = null
}
