/*
 * Gson-mapped pair of an integer key and a string value, read from the "key" and "value" JSON
 * fields.
 */
package com.ss.android.ugc.aweme.im.sdk.detail.model

import com.google.gson.annotations.SerializedName

class GroupSettingKeyValue {
    @JvmField
    @SerializedName("key")
    var key: Int? = null

    @JvmField
    @SerializedName("value")
    var value: String? = null
}
