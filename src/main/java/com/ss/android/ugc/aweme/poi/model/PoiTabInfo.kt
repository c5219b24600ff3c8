package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

/**
 * One tab of a POI detail page: its id (which kind of feed it shows), title, icon and whether it
 * is the one opened first.
 */
data class PoiTabInfo(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("icon")
    var icon: UrlModel? = null,
    @SerializedName("default_tab")
    var defaultTab: Boolean = false,
    @SerializedName("url")
    var url: String? = null
) : Serializable
