package com.ss.android.ugc.aweme.account.api.response

import com.google.gson.annotations.SerializedName

/** Whether a phone number is marked unusable (recycled by its carrier). */
class PhoneStateResponse {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("unusable")
        var unusable: Boolean = false

        /** What to tell the user when the number is unusable. */
        @SerializedName("message")
        var message: String? = null
    }
}
