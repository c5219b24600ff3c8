/*
 * Shared singleton click listener that records the click with ClickAgent and does nothing else, so
 * taps on a view that uses it have no other effect.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 153406).isSupported) {
            return
        }
        ClickAgent.onClick(v)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
