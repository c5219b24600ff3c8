/*
 * Handles a tap on the back control: it reports the click to ClickAgent, then delegates to the
 * activity's onBackPressed, unless PatchProxy has already handled the call.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BackClickListener(private var activity: JediPoiRankActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 150929).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        activity.onBackPressed()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
