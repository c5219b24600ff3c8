package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A supplier that offers a service of the POI, with the link to its page.
 */
data class PoiSupplier(
    @SerializedName("supplier_id")
    var supplierId: Int = 0,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("url")
    var url: String? = null
) : Serializable
