/*
 * Holds one follow-up added to a product comment, with its time, its text and index-aligned image
 * and thumbnail URL lists.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model

import com.meituan.robust.ChangeQuickRedirect

data class CommentAppendNativeVO(
    val commentTime: String,
    val content: String,
    val imageUrl: List<String>,
    val thumbnail: List<String>
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
