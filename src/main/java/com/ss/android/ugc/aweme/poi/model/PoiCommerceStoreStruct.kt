/*
 * Holds one commerce store entry read from JSON: an image, a name, a subtitle, a discount price
 * and a market price, plus ActionInfo entries for the detail link and the button. SerializedName
 * maps each JSON key, and Serializable allows Java serialization.
 */
package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

data class PoiCommerceStoreStruct(
        @SerializedName("image_url")
        var url: UrlModel? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("sub_title")
        var subTitle: String? = null,
        @SerializedName("discount_price")
        var discountPrice: String? = null,
        @SerializedName("market_price")
        var marketPrice: String? = null,
        @SerializedName("detail_entry")
        var detailInfo: ActionInfo? = null,
        @SerializedName("button_entry")
        var buttonInfo: ActionInfo? = null
) : Serializable
