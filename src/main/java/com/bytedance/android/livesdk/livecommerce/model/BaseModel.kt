package com.bytedance.android.livesdk.livecommerce.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Base of the live shop's API answers: status code and message. */
open class BaseModel : Serializable {
    @SerializedName("status_code")
    var statusCode: Int = 0

    @SerializedName("status_msg")
    var statusMsg: String? = null
}
