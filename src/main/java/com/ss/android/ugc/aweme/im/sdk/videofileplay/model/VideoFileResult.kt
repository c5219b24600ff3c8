package com.ss.android.ugc.aweme.im.sdk.videofileplay.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

/** Where a chat video's file can be had. */
class VideoFileResult : BaseResponse() {
    @JvmField
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @JvmField
        @SerializedName("url_list")
        var urlList: List<String>? = null
    }
}
