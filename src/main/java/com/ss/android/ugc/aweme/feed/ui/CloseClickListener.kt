/*
 * Closes the activity on a click: after the PatchProxy check and ClickAgent recording, onClick
 * calls finish on the VideoPlayActivity it was given.
 */
package com.ss.android.ugc.aweme.feed.ui

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class CloseClickListener(private val activity: VideoPlayActivity) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        // A supported PatchProxy result ends the click here, so neither recording nor finish runs.
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 105755).isSupported)
            return
        ClickAgent.onClick(v)
        activity.finish()
    }
}
