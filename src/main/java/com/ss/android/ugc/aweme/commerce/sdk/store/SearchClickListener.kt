/*
 * Starts a search on the owning StoreSearchActivity when clicked, through the same search() call
 * that the keyboard's search action uses.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class SearchClickListener(private val activity: StoreSearchActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // When a patch handles the click, ClickAgent is not told and no search runs.
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 70052).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        activity.search()
    }

    companion object {
        // Robust hotfix hook, looked up by name
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
