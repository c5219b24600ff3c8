package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment

import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorV3Helper
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model.CommentDetailVO

/**
 * The comment page: the goods item's product, the comment group shown (tagItem) and its comments
 * loaded so far, where the next page starts (cursor) and whether one is loading or left.
 */
data class CommentState(
    val cursor: Int = 0,
    val commentNativeList: List<CommentDetailVO> = emptyList(),
    val hasMore: Boolean = true,
    val loading: Boolean = false,
    val productId: String = "",
    val tagItem: AnchorV3Helper.CommentPageParams = AnchorV3Helper.CommentPageParams(-1L, 0L, "", "", true)
)
