/*
 * An open Gson base for commerce responses. If message, status_code or status_msg is absent, the
 * field keeps its default of an empty string or 0.
 */
package com.ss.android.ugc.aweme.commerce.model

import com.google.gson.annotations.SerializedName

open class CommerceBaseResponse {
    @JvmField
    @SerializedName("message")
    var message: String = ""

    @JvmField
    @SerializedName("status_code")
    var statusCode: Int = 0

    @JvmField
    @SerializedName("status_msg")
    var statusMsg: String = ""
}
