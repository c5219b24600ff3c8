package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A ticket of a scenic spot sold on the POI page.
 */
data class ScenicTicket(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("price")
    var price: String? = null,
    @SerializedName("detail_entry")
    var detailInfo: ActionInfo? = null,
    @SerializedName("button_entry")
    var buttonInfo: ActionInfo? = null
) : Serializable
