package com.ss.android.ugc.aweme

import com.google.gson.annotations.SerializedName

/** The answer of a face-liveness verification: "success", or the error with its details. */
class VerifyResponse {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var errorInfo: ErrorInfo? = null

    class ErrorInfo {
        @SerializedName("error_code")
        var errorCode: Int = 0

        @SerializedName("description")
        var errorMsg: String? = null

        @SerializedName("auth_code")
        var authCode: String? = null
    }
}
