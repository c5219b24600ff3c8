package com.ss.android.ugc.aweme.commercialize.loft.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.Aweme
import java.io.Serializable

/** One video of a brand "loft" (second floor) activity. */
class VideoItem : Serializable {
    @SerializedName("aweme")
    var aweme: Aweme? = null
}

/** The brand package of a loft activity: the zip of its animation, downloaded before it shows. */
class AnimationResource : Serializable {
    @SerializedName("download_url")
    var downloadUrl: String? = null

    @SerializedName("md5")
    var md5: String? = null
}

/** The pull-down hint that leads to the loft. */
class SecondFloorGuide : Serializable {
    @SerializedName("text")
    var text: String? = null

    @SerializedName("icon")
    var icon: String? = null
}
