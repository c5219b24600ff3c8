package com.bytedance.android.shopping.hint

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The shopping assistant's entrance: its text and the schema it opens. */
class AssistantInfo : Serializable {
    @SerializedName("text")
    var text: String? = null

    @SerializedName("schema")
    var schema: String? = null
}
