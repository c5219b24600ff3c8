/*
 * Closes a StoreSearchActivity on click, first turning off its keepHistory flag, unless an
 * installed Robust patch takes over the call.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class CloseActivityClickListener(private val activity: StoreSearchActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 70053).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        // Cleared before finish(), so the flag already reads false for anything the activity does
        // while finishing.
        activity.keepHistory = false
        activity.finish()
    }

    companion object {
        // Robust hotfix hook, looked up by name
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
