package com.ss.android.ugc.aweme.commerce.sdk.verify.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.commerce.model.CommerceBaseResponse

/** The signed-in user's commerce profile: whether they passed the purchase consent already. */
class VerifyProfile : CommerceBaseResponse() {
    @SerializedName("verified")
    var verified: Boolean = false
}
