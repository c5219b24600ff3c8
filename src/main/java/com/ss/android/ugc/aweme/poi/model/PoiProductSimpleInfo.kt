package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A POI's products in short, as a video's POI card shows them: the lowest price and the book
 * button's text.
 */
data class PoiProductSimpleInfo(
    @SerializedName("lowest_price")
    var lowestPrice: String? = null,
    @SerializedName("title")
    var title: String? = null
) : Serializable
