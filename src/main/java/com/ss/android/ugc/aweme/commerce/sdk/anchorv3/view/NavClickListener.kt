/*
 * Reports each click, then passes the view to the handler with a callback that calls
 * goHomePageShown on the layout.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent

class NavClickListener(private val layout: NavBtnLayout, private val handler: NavBtnLayout.NavClickHandler) :
    View.OnClickListener {
    override fun onClick(v: View) {
        ClickAgent.onClick(v)
        handler.handle(v) { layout.goHomePageShown() }
    }
}
