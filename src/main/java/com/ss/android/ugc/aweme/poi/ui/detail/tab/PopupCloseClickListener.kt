/*
 * Close button handler for the collect popup: it records the click and asks the fragment's
 * PoiCollectDelegate to close its popup.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PopupCloseClickListener internal constructor(private val fragment: PoiDetailTabFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 153405).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        val collectDelegate = fragment.collectDelegate
        // With no delegate the click is still recorded but nothing closes.
        if (collectDelegate != null) {
            collectDelegate.closePopup()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
