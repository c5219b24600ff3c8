/*
 * Commerce response that holds the "user" field, which stays null until it is parsed or set.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.api.response

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.commerce.model.CommerceBaseResponse
import com.ss.android.ugc.aweme.profile.model.User

class UserResponse : CommerceBaseResponse() {
    @SerializedName("user")
    @JvmField
    var user: User? = null
}
