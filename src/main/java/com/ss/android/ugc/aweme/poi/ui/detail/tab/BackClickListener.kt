/*
 * Back button handler for PoiDetailTabFragment: it records the click with ClickAgent, then
 * forwards it to the host activity's onBackPressed.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BackClickListener internal constructor(private val fragment: PoiDetailTabFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 153404).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        val activity = fragment.activity
        // A detached fragment has no activity, so the click is recorded but nothing else happens.
        if (activity != null) {
            activity.onBackPressed()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
