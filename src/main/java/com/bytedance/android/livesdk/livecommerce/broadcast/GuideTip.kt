package com.bytedance.android.livesdk.livecommerce.broadcast

import com.google.gson.annotations.SerializedName

/** A guide shown to the streamer: text, then matchText, a link to the page named by matchText. */
class GuideTip {
    @SerializedName("text")
    var text: String? = null

    @SerializedName("match_text")
    var matchText: String? = null
}
