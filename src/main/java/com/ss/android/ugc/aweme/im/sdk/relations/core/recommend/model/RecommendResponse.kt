/*
 * Gson models of the online-friends answer: a nullable user_list of OnlineUser, each with a uid
 * and nickname that stay null whenever the JSON omits them.
 */
package com.ss.android.ugc.aweme.im.sdk.relations.core.recommend.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

/** The friends online now, most recently active first. */
class RecommendResponse : BaseResponse() {
    @JvmField
    @SerializedName("user_list")
    var userList: List<OnlineUser>? = null
}

class OnlineUser {
    @JvmField
    @SerializedName("uid")
    var uid: String? = null

    @JvmField
    @SerializedName("nickname")
    var nickname: String? = null
}
