package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model

import com.ss.android.ugc.aweme.base.model.UrlModel

/** One buyer's comment as the comment page shows it, with the shop's reply and the buyer's later additions. */
data class CommentDetailVO(
    val id: Long,
    val content: String,
    val shopReply: String,
    val commentTime: String,
    val sku: String,
    val userName: String,
    val userAvatar: UrlModel,
    val likeCount: Long,
    val liked: Boolean,
    val imageUrl: List<String>,
    val thumbnail: List<String>,
    val appends: List<CommentAppendNativeVO>
)
