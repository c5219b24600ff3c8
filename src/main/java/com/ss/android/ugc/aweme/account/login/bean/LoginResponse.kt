package com.ss.android.ugc.aweme.account.login.bean

import com.google.gson.annotations.SerializedName

/** The answer of an up-SMS check: whether the user's SMS arrived, and the ticket it gives. */
class LoginResponse {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: Info? = null

    val isSuccess: Boolean
        get() = message == "success"

    val info: Info
        get() = data ?: Info()

    class Info {
        @SerializedName("verify_ticket")
        var verifyTicket: String = ""

        @SerializedName("error_code")
        var errorCode: Int = 0

        @SerializedName("description")
        var errorMessage: String = ""

        val isError: Boolean
            get() = errorCode != 0
    }
}
