package com.ss.android.ugc.aweme.poi.acts

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

/**
 * One activity of a POI: its title, picture and the page it opens.
 */
data class PoiAct(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("cover")
    var cover: UrlModel? = null,
    @SerializedName("schema")
    var schema: String? = null
) : Serializable
