/*
 * Converts a comment DTO from the network into the view object the comment UI reads. Each null
 * field it reads is replaced by a default, so the view object carries no nulls from the DTO.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.model.UrlModel

object CommentVOMapper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun transformToVO(comment: PromotionProductCommentDTO): CommentDetailVO {
        // If the static patch proxy is supported, it returns the whole mapped object and the
        // mapping below is skipped.
        val result = PatchProxy.proxy(arrayOf<Any?>(comment), null, changeQuickRedirect, true, 66037)
        if (result.isSupported) {
            return result.result as CommentDetailVO
        }
        // Null scalars become 0L, an empty string, false or a new UrlModel, and a missing photos
        // or appends list becomes an empty list. Both URL lists come from the same photos, one
        // entry per photo, with a null url or thumbnail turned into an empty string. This keeps
        // the indexes aligned, so [{url=a, thumbnail=null}] gives [a] and [""]. Appends are mapped
        // the same way.
        return CommentDetailVO(comment.id ?: 0L,
                comment.content ?: "",
                comment.shopReply ?: "",
                comment.commentTime ?: "",
                comment.sku ?: "",
                comment.userName ?: "",
                comment.userAvatar ?: UrlModel(),
                comment.likes ?: 0L,
                comment.liked ?: false,
                comment.photos?.map { it.url ?: "" } ?: emptyList(),
                comment.photos?.map { it.thumbnail ?: "" } ?: emptyList(),
                comment.appends?.map { append ->
                    CommentAppendNativeVO(
                        commentTime = append.commentTime ?: "",
                        content = append.content ?: "",
                        imageUrl = append.photos?.map { it.url ?: "" } ?: emptyList(),
                        thumbnail = append.photos?.map { it.thumbnail ?: "" } ?: emptyList()
                    )
                } ?: emptyList()
                )
    }
}
