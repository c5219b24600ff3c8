/*
 * Handles taps on chips in a TagFlowLayout. The tapped position indexes into the tag list, and
 * that entry is logged, posted as a CommentRefreshEvent, and tracked as a comment_tag duration
 * event.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import android.view.View
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorV3Helper
import com.ss.android.ugc.aweme.commerce.sdk.events.CommentCardDurationEvent
import com.ss.android.ugc.aweme.commerce.sdk.events.CommentRefreshEvent
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.FlowLayout
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.TagFlowLayout
import org.greenrobot.eventbus.EventBus

internal class TagClickListener(val tags: List<Any>) :
    TagFlowLayout.OnTagClickListener {
    /**
     * 标签被点击的回调
     *
     * @return 是否处理点击事件
     */
    override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {

        // position must be a valid index into tags, and the entry must be a CommentPageParams;
        // otherwise the lookup or the cast throws. The entry is looked up and cast twice, once
        // here and once for the event.
        CommentCardLogger.logCommentCardEvent(tags[position] as AnchorV3Helper.CommentPageParams)
        EventBus.getDefault()
            .post(CommentRefreshEvent(tags[position] as AnchorV3Helper.CommentPageParams))
        CommentCardDurationEvent.track("comment_tag")
        return true
    }
}
