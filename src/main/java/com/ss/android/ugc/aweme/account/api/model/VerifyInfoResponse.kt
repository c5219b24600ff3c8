package com.ss.android.ugc.aweme.account.api.model

import com.google.gson.annotations.SerializedName

/** The identity on file for a safe verification: the masked ID number, or an error. */
class VerifyInfoResponse {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: Data = Data()

    class Data {
        @SerializedName("id_number")
        var idNumber: String = ""

        @SerializedName("error_code")
        var errorCode: Int = 0

        @SerializedName("description")
        var errorMsg: String = ""
    }
}
