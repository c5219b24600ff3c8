/*
 * Passes a click on to the activity as handleAction(false), the counterpart of
 * PrimaryActionClickListener, which passes true.
 */
package com.ss.android.ugc.aweme.feed.ui

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Forwards a click to handleAction(false) on the activity once ClickAgent has recorded it.
 */
internal class SecondaryActionClickListener(private val activity: VideoPlayActivity) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        // When PatchProxy reports the call as supported, ClickAgent is not called and handleAction
        // is skipped.
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 105757).isSupported)
            return
        ClickAgent.onClick(v)
        activity.handleAction(false)
    }
}
