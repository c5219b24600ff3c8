package com.ss.android.ugc.aweme.im.sdk.detail.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

/** A group's name and how many members it has, as the server gives them. */
class GroupInfo : BaseResponse() {
    @JvmField
    @SerializedName("name")
    var name: String? = null

    @JvmField
    @SerializedName("member_count")
    var memberCount: Int = 0
}
