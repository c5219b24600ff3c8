/*
 * Gson-mapped settings menu entry: a key, a title and a list of selectable options, read from
 * JSON.
 */
package com.ss.android.ugc.aweme.im.sdk.detail.model

import com.google.gson.annotations.SerializedName

class GroupSettingItem {
    @JvmField
    @SerializedName("menu_key")
    var menuKey: String? = null

    @JvmField
    @SerializedName("menu_title")
    var menuTitle: String? = null

    @JvmField
    @SerializedName("menu_value")
    var menuValue: List<GroupSettingOption?>? = null
}
