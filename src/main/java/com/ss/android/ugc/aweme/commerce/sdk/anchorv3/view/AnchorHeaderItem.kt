package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.CommentStat
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model.CountedItem

/**
 * The comment card of the goods detail page: how many comments the item has, its comment stats and
 * keyword tags, and the first comment (its author, text and pictures). isToBuy: there is no comment
 * yet, so the card asks to buy instead.
 */
data class AnchorHeaderItem(
    val commentNum: Int = 0,
    val starList: List<CommentStat>? = null,
    val tagList: List<CountedItem>? = null,
    val nickName: String? = null,
    val commentHeadImg: UrlModel? = null,
    val content: String? = null,
    /** Thumbnails of the first comment's pictures. */
    val photo: List<String>? = null,
    /** The same pictures at full size. */
    val photoList: List<String>? = null,
    val isToBuy: Boolean = false,
    val praiseRate: Long? = null
) {
    val noContent: Boolean
        get() = isToBuy
    val stats: List<CommentStat>?
        get() = starList
    val tags: List<CountedItem>?
        get() = tagList
    val avatar: UrlModel?
        get() = commentHeadImg
    val commentCount: Int
        get() = commentNum
    val pictures: List<String>?
        get() = photo
    val originPictures: List<String>?
        get() = photoList
}
