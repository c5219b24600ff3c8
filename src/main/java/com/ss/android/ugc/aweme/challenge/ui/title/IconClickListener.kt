/*
 * On a tap, reads the hashtag's title from the bar, logs an enter_search event and routes to the
 * search page with that title as the keyword.
 */
package com.ss.android.ugc.aweme.challenge.ui.title

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger

/** The title bar's search icon: opens the search page with the hashtag's name as the keyword. */
class IconClickListener(private val titleView: ViewGroup) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickAgent.onClick(v)
        // One leading # is dropped so the search gets the bare name, for example "#dance" becomes
        // "dance". A missing title view or a null text gives an empty keyword.
        val keyword = titleView.findViewById<TextView>(R.id.detail_title)?.text?.toString().orEmpty().removePrefix("#")
        EventLogger.onEventV3("enter_search", EventBuilder.newBuilder()
            .appendParam("enter_from", "challenge")
            .appendParam("keyword", keyword)
            .params)
        SmartRouter.buildRoute(v.context, "aweme://search").withParam("keyword", keyword).open()
    }
}
