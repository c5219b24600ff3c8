/*
 * Two click listeners for the moment page, each holding the page's fragment. The back listener
 * leaves through the activity's back handling. The footer listener logs a shoot event, then opens
 * the photo chooser, carrying the fragment's moment id in both the event and the intent.
 */
package com.ss.android.ugc.aweme.moment.view

import android.content.Intent
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.shortvideo.mvtemplate.choosemedia.MvChoosePhotoActivity

/** The moment page's back button: leaves the page. */
class BackClickListener(private val fragment: MomentDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickAgent.onClick(v)
        // activity is null once the fragment is detached, and the tap then does nothing.
        fragment.activity?.onBackPressed()
    }
}

/** The moment page's footer: makes a moment of one's own, from the photo chooser's moments. */
class FooterClickListener(private val fragment: MomentDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickAgent.onClick(v)
        // Without a context, neither the event nor the activity launch happens.
        val context = fragment.context ?: return
        EventLogger.onEvent("click_moment_shoot", EventBuilder.newBuilder()
            .appendParam("moment_id", fragment.momentId)
            .appendParam("enter_from", "moment_detail")
            .params)
        // The moment id sent as the event's moment_id is also passed here as creation_id, with
        // moment_detail as shoot_way.
        context.startActivity(Intent(context, MvChoosePhotoActivity::class.java)
            .putExtra("shoot_way", "moment_detail")
            .putExtra("creation_id", fragment.momentId))
    }
}
