/*
 * One page of comments read by Gson, with the status fields coming from BaseResponse.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

/** A page of a goods item's comments. */
class CommentListResponse : BaseResponse() {
    @SerializedName("comments")
    var comments: List<PromotionProductCommentDTO>? = null

    /**
     * Stays false when the answer leaves the field out.
     */
    @SerializedName("has_more")
    var hasMore: Boolean = false
}
