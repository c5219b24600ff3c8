package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A sales label on a group-buy card, such as "sold 300".
 */
data class PoiSaleTag(
    @SerializedName("text")
    var text: String? = null
) : Serializable
