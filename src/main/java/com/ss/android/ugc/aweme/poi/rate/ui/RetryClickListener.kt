/*
 * Attached to the status view's error view in bindListeners. A tap reloads the rating through
 * fetchRate, which checks the network again and shows the loading view.
 */
package com.ss.android.ugc.aweme.poi.rate.ui

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RetryClickListener(private val dialog: PoiRateDialog) : View.OnClickListener {

    companion object {

        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null

    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, patchRedirect, false, 151756).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        dialog.fetchRate()
    }

}
