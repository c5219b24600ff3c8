package com.ss.android.ugc.aweme.commerce.sdk.preview.pops.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A tag of the goods item on its preview page (a word of its comments); a tap opens its schema. */
class ProductTag : Serializable {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("schema")
    var schema: String? = null
}
