/*
 * Sends the click to ClickAgent and then asks the activity to reloadData. RefreshClickListener has
 * the same body, so the two differ only in their PatchProxy method number.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ReloadClickListener(private val activity: JediPoiRankActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 150961).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        activity.reloadData()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
