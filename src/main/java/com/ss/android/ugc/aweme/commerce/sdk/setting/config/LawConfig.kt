package com.ss.android.ugc.aweme.commerce.sdk.setting.config

import com.google.gson.annotations.SerializedName

/** The law text of a group of goods sources (ids: CommerceItemModel commodity types), shown before buying. */
class LawConfig {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("ids")
    var ids: List<Long>? = null

    @SerializedName("content")
    var content: String? = null
}
