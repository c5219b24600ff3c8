/*
 * Handles the collect button on the POI detail page by passing the tap to the fragment's
 * PoiCollectDelegate callback, with the collect_container view as anchor and "click_button" as the
 * source string.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import android.view.View
import android.widget.LinearLayout
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.click.util.ClickGuard

class CollectClickListener internal constructor(private val fragment: PoiDetailTabFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 153401).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        // The click is recorded first; rapid repeat taps on the same view are then dropped so one
        // burst of taps cannot start two collect actions.
        if (ClickGuard.isFastClick(v)) {
            return
        }
        val collectDelegate = fragment.collectDelegate
        if (collectDelegate != null) {
            val anchorView: View = fragment.requireView().findViewById<LinearLayout>(R.id.collect_container)
            // The delegate's own redirect is checked before the callback; with no delegate or a
            // null collectCallback the tap ends without effect.
            if (!PatchProxy.proxy(
                    arrayOf<Any>(anchorView, "click_button"),
                    collectDelegate,
                    PoiCollectDelegate.changeQuickRedirect,
                    false,
                    153571
                ).isSupported
            ) {
                collectDelegate.collectCallback?.onCollectClick(anchorView, "click_button")
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
