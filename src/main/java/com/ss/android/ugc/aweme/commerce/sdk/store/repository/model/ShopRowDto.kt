package com.ss.android.ugc.aweme.commerce.sdk.store.repository.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One row (tab) of a shop as the API gives it; a missing key stays null. */
open class ShopRowDto : Serializable {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("number")
    var number: Long? = null

    @SerializedName("with_data")
    var withData: Boolean? = null
}

/** The shop row under the name the promotion list gives it. */
typealias StoreRow = ShopRowDto
