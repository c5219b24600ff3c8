/*
 * Forwards a click to handleAction(true) on the given VideoPlayActivity once ClickAgent has
 * recorded it; SecondaryActionClickListener does the same with false.
 */
package com.ss.android.ugc.aweme.feed.ui

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class PrimaryActionClickListener(private val activity: VideoPlayActivity) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        // A supported PatchProxy result skips both the recording and the action.
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 105756).isSupported)
            return
        ClickAgent.onClick(v)
        activity.handleAction(true)
    }
}
