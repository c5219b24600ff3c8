package com.ss.android.ugc.aweme.account.model

import com.google.gson.annotations.SerializedName

/** The session a shared account signs in to: the user's ids and name. */
class LoginResponse {
    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("sec_user_id")
    var secUserId: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("session_key")
    var sessionKey: String? = null
}
