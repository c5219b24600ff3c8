package com.ss.android.ugc.aweme.commerce.sdk.preview.pops.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.commerce.service.models.CartItem

/** The answer of adding a SKU to the cart: the goods item as the cart now holds it, or a message. */
class AddCartResponse {
    @SerializedName("status_code")
    var statusCode: Int = 0

    @SerializedName("status_msg")
    var statusMsg: String? = null

    @SerializedName("cart_item")
    var cartItem: CartItem? = null
}
