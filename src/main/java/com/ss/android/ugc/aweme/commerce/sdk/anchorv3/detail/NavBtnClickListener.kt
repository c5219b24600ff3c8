/*
 * Handles nav button clicks from NavBtnLayout. Repeated clicks on one view id within 800 ms are
 * dropped. Otherwise NavBtnClickCallback runs with the current view-model state and the success
 * handler.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.NavBtnLayout

class NavBtnClickListener(private val layout: NavBtnLayout,
                          internal val fragment: AnchorV3LeftFragment) : NavBtnLayout.NavClickHandler {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onNavBtnClick(v: View, successHandler: (handled: Boolean) -> Unit) {
        if (PatchProxy.proxy(arrayOf(v, successHandler), this, changeQuickRedirect, false, 66173).isSupported) {
            return
        }
        // A throttled click returns without ever calling successHandler.
        if (ClickThrottle.isThrottled(v.id, 800L)) {
            return
        }
        fragment.withState(fragment.viewModel, NavBtnClickCallback(this, successHandler))
    }
}
