/*
 * Runnable that clears the fragment's loading status UI once it runs: it hides status_bg, calls
 * g() on the DmtStatusView, then rechecks the indicator position after the layout change.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import android.view.View
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class HideStatusViewTask internal constructor(private val fragment: PoiDetailTabFragment) :
    Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 153424).isSupported) {
            return
        }
        // The task runs later than it is created, so the fragment's view may be gone by then; this
        // guard keeps requireView from throwing.
        if (fragment.isViewValid) {
            val statusBg = fragment.requireView().findViewById<View>(R.id.status_bg)
            statusBg.visibility = View.GONE
            (fragment.requireView().findViewById<View>(R.id.status_view) as DmtStatusView).g()
            fragment.indicatorHelper?.checkIndicatorPosition()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
