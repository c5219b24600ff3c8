/*
 * Clears the search box of a StoreSearchActivity when clicked, after offering the call to any
 * installed Robust patch and reporting the click to ClickAgent.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ClearSearchClickListener(private val activity: StoreSearchActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // If a patch handles the call, the whole body is skipped, so the click is neither reported
        // nor acted on.
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 70050).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        activity.findViewById<DmtEditText>(R.id.et_keyword).setText("")
    }

    companion object {
        // Robust hotfix hook, looked up by name
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
