/*
 * On a click, this handler logs the helper's comment parameters, broadcasts a CommentRefreshEvent
 * built from them through the default EventBus, and tracks comment_detail duration.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorV3Helper
import com.ss.android.ugc.aweme.commerce.sdk.events.CommentCardDurationEvent
import com.ss.android.ugc.aweme.commerce.sdk.events.CommentRefreshEvent
import org.greenrobot.eventbus.EventBus

internal class CommentDetailClickListener(val helper: AnchorV3Helper) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickAgent.onClick(v)
        CommentCardLogger.logCommentCardEvent(helper.commentParams)
        // A fresh event is built on each click from the helper's current parameters, so nothing
        // from earlier clicks is reused.
        EventBus.getDefault().post(CommentRefreshEvent(helper.commentParams))
        CommentCardDurationEvent.track("comment_detail")
    }
}
