package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

/**
 * One tab of a POI detail page: its id, title and icon, whether it is the one opened first
 * (default_tab 1), and what it shows (tab_type 1 the place's videos, 2 the page at schema_url,
 * 3 the ratings).
 */
data class PoiTabInfo(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("icon")
    var icon: UrlModel? = null,
    @SerializedName("default_tab")
    var defaultTab: Int = 0,
    @SerializedName("tab_type")
    var tabType: Int = 1,
    @SerializedName("schema_url")
    var schemaUrl: String? = null
) : Serializable
