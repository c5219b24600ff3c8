package com.ss.android.ugc.aweme.commerce.sdk.verify.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

/** The signed-in user's shopping profile: whether they verified their identity. */
class VerifyProfile : BaseResponse() {
    @SerializedName("is_verified")
    var isVerified: Boolean = false
}
