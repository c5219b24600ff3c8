package com.ss.android.ugc.aweme.commerce.sdk.preview.pops.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A buyer's comment shown on the preview page (its list is handed whole to the comment adapter). */
class ProductComment : Serializable {
    @SerializedName("user_name")
    var userName: String? = null

    @SerializedName("content")
    var content: String? = null

    /** The comment's photo, if it has one. */
    @SerializedName("image")
    var image: String? = null

    @SerializedName("design_images")
    var designImages: List<String>? = null
}
