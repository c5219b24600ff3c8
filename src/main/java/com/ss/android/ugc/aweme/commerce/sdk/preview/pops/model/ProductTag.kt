package com.ss.android.ugc.aweme.commerce.sdk.preview.pops.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A tag of the goods item on its preview page; a tap opens its schema. */
class ProductTag : Serializable {
    @SerializedName("schema")
    var schema: String? = null
}
