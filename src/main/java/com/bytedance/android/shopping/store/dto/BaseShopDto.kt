package com.bytedance.android.shopping.store.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Status of a shop API answer: 0 is success; any other code comes with a message.
 */
open class BaseShopDto : Serializable {
    @SerializedName("status_code")
    var statusCode: Int = 0

    @SerializedName("status_msg")
    var statusMsg: String? = null
}
