package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A button or link on a POI card: the text shown and the address it opens.
 */
data class ActionInfo(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("url")
    var url: String? = null
) : Serializable
