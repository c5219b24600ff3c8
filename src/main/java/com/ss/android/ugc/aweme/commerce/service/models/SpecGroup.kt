package com.ss.android.ugc.aweme.commerce.service.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One spec of a goods item (colour, size …) and the values to choose from. */
class SpecGroup : Serializable {
    @SerializedName("name")
    var name: String = ""

    @SerializedName("list")
    var list: List<Value>? = null

    /** One value of a spec; image is its picture (the first spec's values carry them). */
    class Value : Serializable {
        @SerializedName("id")
        var id: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("image")
        var image: String? = null
    }
}
