package com.bytedance.android.shopping.store.repository.response

import com.bytedance.android.shopping.store.dto.BaseShopDto
import com.bytedance.android.shopping.store.dto.PromotionItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A page of a shop's goods, with the shop's rows and sort columns; a missing key stays null. */
class PromotionListResponse : BaseShopDto(), Serializable {
    @SerializedName("promotions")
    var promotions: List<PromotionItem>? = null

    @SerializedName("columns")
    var columns: List<ColumnResponse>? = null

    @SerializedName("rows")
    var rows: List<ShopRowResponse>? = null

    @SerializedName("count")
    var count: Int? = null

    @SerializedName("has_more")
    var hasMore: Boolean? = null

    @SerializedName("search_hint")
    var searchHint: String? = null
}
