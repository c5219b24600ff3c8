/*
 * Models the product-detail response on top of CommerceBaseResponse. Each field is bound by Gson
 * to the snake_case key in its annotation.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.pops.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.commerce.model.CommerceBaseResponse

class ProductDetail : CommerceBaseResponse() {

    @SerializedName("detail_imgs")
    var detailImgs: List<UrlModel>? = null

    @SerializedName("order_tma_url")
    var orderTmaUrl: String? = null

    @SerializedName("origin_id")
    var originId: String? = null

    @SerializedName("origin_type")
    var originType: String? = null

    /**
     * These flags start as false but are nullable, so an explicit JSON null overwrites them with
     * null instead of keeping the default.
     */
    @SerializedName("is_wanted")
    var isWanted: Boolean? = false

    @SerializedName("service_info")
    var serviceInfo: String? = null

    /**
     * This stays -1 when the response omits post_fee, because Gson only writes fields whose keys
     * are present.
     */
    @SerializedName("post_fee")
    var postFee = -1

    @SerializedName("send_from")
    var sendFrom: String? = null

    @SerializedName("has_footprint")
    var hasFootprint: Boolean? = false

    @SerializedName("sold_out")
    var soldOut: Boolean? = false

    @SerializedName("cart_count")
    var cartCount: Int? = null

    @SerializedName("tags")
    var tags: List<ProductTag>? = null

    /**
     * The elements are nullable, so a null entry in the JSON array is kept as a null element.
     */
    @SerializedName("comments")
    var comments: List<ProductComment?>? = null

    @SerializedName("comments_count")
    var commentsCount = 0

    @SerializedName("comment_url")
    var commentUrl: String? = null

}
