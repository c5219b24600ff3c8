package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The kind of a POI on the server: its code and its name.
 */
data class PoiBackendType(
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("name")
    var name: String? = null
) : Serializable
