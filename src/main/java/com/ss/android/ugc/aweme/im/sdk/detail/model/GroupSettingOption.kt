package com.ss.android.ugc.aweme.im.sdk.detail.model

import com.google.gson.annotations.SerializedName

/** One choice of a group setting's menu: the text shown and the value stored. */
class GroupSettingOption {
    @JvmField
    @SerializedName("text")
    var text: String? = null

    @JvmField
    @SerializedName("value")
    var value: String? = null
}
