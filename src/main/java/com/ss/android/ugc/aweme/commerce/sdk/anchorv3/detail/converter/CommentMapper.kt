/*
 * Maps a promotion's comment info to the comment header item, taking the count from the stat with
 * id 1 and the text and photos from the first comment.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.converter

import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.Promotion
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.AnchorHeaderItem

fun Promotion.trans2CommentVO(): AnchorHeaderItem {
    commentInfo?.run {
        // No stat with id 1 gives null, read as 0, which also sets isToBuy.
        val commentCount = stats?.filter { item -> item.id == 1L }
            ?.run { getOrNull(0)?.count }
        val headline = comments?.getOrNull(0)
        return AnchorHeaderItem(
            commentNum = (commentCount ?: 0).toInt(),
            starList = stats,
            tagList = tags,
            nickName = headline?.userName,
            commentHeadImg = headline?.userAvatar,
            content = headline?.content,
            photo = headline?.photos?.map { it.thumbnail!! },
            photoList = headline?.photos?.map { it.url!! },
            isToBuy = (commentCount ?: 0) <= 0,
            praiseRate = this.praiseRate
        )
    }
    // Reached only when commentInfo is null.
    return AnchorHeaderItem(isToBuy = true)
}
