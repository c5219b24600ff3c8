/*
 * Builds a keyword click event from one set of comment page parameters and reports it. Every click
 * listener here calls it first, before posting its refresh.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorV3Helper
import com.ss.android.ugc.aweme.commerce.sdk.events.CommentKeyWordClickEvent

object CommentCardLogger {

    fun logCommentCardEvent(params: AnchorV3Helper.CommentPageParams){
        CommentKeyWordClickEvent().also {
            it.wordOrder = params.order.toString()
            it.wordName = params.wordName
            it.pageName = "comment_card"
            // The count goes through IESUIUtils.getDisplayCountChinese, so the event carries the
            // helper's formatted string rather than the raw number.
            it.commentNum = IESUIUtils.getDisplayCountChinese(params.count)
        }.report()
    }
}
