package com.ss.android.ugc.aweme.feed.model.video

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The token that lets the player play a protected video, and when it expires (seconds). */
class PlayTokenAuth : Serializable {
    @SerializedName("auth")
    var auth: String? = null
    @SerializedName("expire")
    var expire: Long = 0
}
