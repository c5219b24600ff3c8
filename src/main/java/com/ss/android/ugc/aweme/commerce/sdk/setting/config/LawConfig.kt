package com.ss.android.ugc.aweme.commerce.sdk.setting.config

import com.google.gson.annotations.SerializedName

/** The purchase notice of some goods types (by commodity type id): the text the consent dialog shows. */
class LawConfig {
    @SerializedName("ids")
    var ids: List<Long>? = null

    /** The law's name, which keys the user's permissions. */
    @SerializedName("name")
    var name: String? = null

    @SerializedName("content")
    var content: String? = null
}
