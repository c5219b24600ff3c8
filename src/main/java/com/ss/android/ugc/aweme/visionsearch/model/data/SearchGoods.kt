package com.ss.android.ugc.aweme.visionsearch.model.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A goods item found by a vision search. */
data class SearchGoods(
    @SerializedName("product_id") var productId: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("price") var price: Long = 0
) : Serializable
