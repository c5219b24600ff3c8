package com.ss.android.ugc.aweme.commerce.service.models

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

/** Holds the product that a card or message names. */
class ProductInfoHolder {

    /** The product: its ids, title, picture and lowest price (fen). */
    class ProductInfo : Serializable {
        @SerializedName("promotion_id")
        var promotionId: String? = null

        @SerializedName("product_id")
        var productId: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("image")
        var image: UrlModel? = null

        @SerializedName("min_price")
        var minPrice: Long = 0
    }
}
