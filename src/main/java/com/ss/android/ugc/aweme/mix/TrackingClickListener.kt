/*
 * Shared click listener object that passes every click, including one with a null view, to
 * ClickAgent.onClick.
 */
package com.ss.android.ugc.aweme.mix

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent

object TrackingClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        ClickAgent.onClick(view)
    }
}
