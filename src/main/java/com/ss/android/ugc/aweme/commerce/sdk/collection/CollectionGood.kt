package com.ss.android.ugc.aweme.commerce.sdk.collection

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel

/**
 * One goods item of the user's favourites (the "willing" list): what its row shows, what opens its
 * preview, and the score that the next page is asked from.
 */
class CollectionGood {
    @SerializedName("promotion_id")
    var promotionId: String? = null

    @SerializedName("product_id")
    var productId: String? = null

    @SerializedName("promotion_source")
    var promotionSource: Long = 0

    @SerializedName("title")
    var title: String? = null

    @SerializedName("image")
    var image: UrlModel? = null

    /** Price in fen. */
    @SerializedName("price")
    var price: Long = 0

    @SerializedName("sales")
    var sales: Long = 0

    @SerializedName("score")
    var score: Int? = null
}
