package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

/**
 * One product shown on a POI: its picture, name, price and the sales label.
 */
data class PoiProduct(
    @SerializedName("product_id")
    var productId: String? = null,
    @SerializedName("image_url")
    var imageUrl: UrlModel? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("price")
    var price: String? = null,
    @SerializedName("onsale")
    var onSale: String? = null
) : Serializable
