/*
 * Click handler for the comment region that logs the helper's comment parameters and posts a
 * CommentRefreshEvent with them on the default EventBus. Its duration event is tagged
 * comment_region instead of comment_detail.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorV3Helper
import com.ss.android.ugc.aweme.commerce.sdk.events.CommentCardDurationEvent
import com.ss.android.ugc.aweme.commerce.sdk.events.CommentRefreshEvent
import org.greenrobot.eventbus.EventBus

internal class RegionClickListener(val helper: AnchorV3Helper) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickAgent.onClick(v)
        CommentCardLogger.logCommentCardEvent(helper.commentParams)
        // The refresh event wraps the same params object that was just logged, read from the
        // helper at click time.
        EventBus.getDefault().post(CommentRefreshEvent(helper.commentParams))
        CommentCardDurationEvent.track("comment_region")
    }
}
