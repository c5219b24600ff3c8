package com.ss.android.ugc.aweme.account.model

import com.google.gson.annotations.SerializedName

/**
 * The check of a new number before a change: whether its former owner can be checked (supported),
 * whether a password check has to follow, and the ticket of the appeal page.
 */
class CheckPhoneResponse {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: Data? = null

    val info: Data
        get() = data ?: Data()

    class Data {
        @SerializedName("error_code")
        var errorCode: Int = 0

        @SerializedName("description")
        var description: String? = null

        @SerializedName("supported")
        var supported: Boolean = false

        @SerializedName("need_password_check")
        var needsPasswordCheck: Boolean = false

        @SerializedName("ticket")
        var ticket: String? = null
    }
}
