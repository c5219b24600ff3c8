package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

/**
 * A service a product offers, shown as a small icon (free cancellation, breakfast …).
 */
data class PoiIconServiceType(
    @SerializedName("service_type")
    var serviceType: Int = 0,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("icon")
    var icon: UrlModel? = null
) : Serializable
