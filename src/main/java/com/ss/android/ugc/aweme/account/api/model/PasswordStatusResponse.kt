package com.ss.android.ugc.aweme.account.api.model

import com.google.gson.annotations.SerializedName

/** Whether the signed-in user has set a password. */
class PasswordStatusResponse {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("password_set")
        var passwordSet: Boolean = false
    }
}
