package com.ss.android.ugc.aweme.detail.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.Aweme
import java.io.Serializable

/** The videos of one batch detail request, in the order asked. */
class BatchDetailList : Serializable {
    @SerializedName("status_code")
    var statusCode: Int = 0

    @SerializedName("aweme_details")
    var items: List<Aweme>? = null
}
