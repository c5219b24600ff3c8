/*
 * Closes the group entry limit screen when the bound view is clicked, first reporting the click to
 * ClickAgent unless a hot patch handles the event instead.
 */
package com.ss.android.ugc.aweme.im.sdk.detail

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CloseClickListener(private val activity: GroupEnterLimitActivity) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 120218).isSupported) return
        ClickAgent.onClick(view)
        activity.finish()
    }
}
