/*
 * Holds one product review as Gson reads it: the text and its original form, the shop's reply,
 * author fields, likes, an overall rank plus separate shop, logistic and product ranks, follow-up
 * appends and photos. Snake_case keys map to camelCase properties through SerializedName, and
 * unannotated properties use their own names.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

/**
 * Every property is nullable, since absent keys stay null, so callers must null-check. commentTime
 * stays an unparsed string.
 */
data class PromotionProductCommentDTO(
        val id: Long?,
        @SerializedName("product_id")
        val productId: Long?,
        @SerializedName("order_id")
        val orderId: Long?,
        @SerializedName("parent_id")
        val parentId: Long?,
        val content: String?,
        @SerializedName("orig_content")
        val origContent: String?,
        @SerializedName("shop_reply")
        val shopReply: String?,
        @SerializedName("comment_time")
        val commentTime: String?,
        val sku: String?,
        @SerializedName("user_id")
        val userId: Long?,
        @SerializedName("user_type")
        val userType: Long?,
        @SerializedName("user_name")
        val userName: String?,
        @SerializedName("user_avatar")
        val userAvatar: UrlModel?,
        @SerializedName("app_id")
        val appId: Int?,
        val likes: Long?,
        val liked: Boolean?,
        val recommend: Boolean?,
        val rank: Long?,
        @SerializedName("rank_shop")
        val rankShop: Long?,
        @SerializedName("rank_logistic")
        val rankLogistic: Long?,
        @SerializedName("rank_product")
        val rankProduct: Long?,
        val appends: List<PromotionProductCommentAppendDTO>?,
        val photos: List<CommentPhoto>?
) : Serializable
