/*
 * Gives MoreActionPopupView a way to close the PoiCollectPopup that hosts it; dismissPopup
 * dismisses the popup captured when this action was built.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.poi.ui.detail.component.MoreActionPopupView
import com.ss.android.ugc.aweme.poi.widget.PoiCollectPopup

class PopupDismissAction internal constructor(private val popup: PoiCollectPopup) :
    MoreActionPopupView.PopupActionCallback {
    override fun dismissPopup() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 153423).isSupported) {
            return
        }
        popup.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
