/*
 * Gson model for one follow-up on a product comment, read from the comment_time, photos and
 * content JSON keys. Any field may be null; CommentVOMapper supplies the defaults.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

data class PromotionProductCommentAppendDTO(
    @SerializedName("comment_time")
    val commentTime: String?,
    @SerializedName("photos")
    val photos: List<CommentPhoto>?,
    @SerializedName("content")
    val content: String?
) : Serializable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
