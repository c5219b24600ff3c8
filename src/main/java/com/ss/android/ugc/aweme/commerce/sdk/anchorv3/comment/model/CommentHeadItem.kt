package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model

import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorV3Helper

/** The head of the comment page: its stats and tags, with selection the group now shown. */
data class CommentHeadItem(val selection: AnchorV3Helper.CommentPageParams)
