/*
 * Acts as the ItemHost for AnchorV3Fragment. onClose finishes the AnchorV3HalfModelActivity it was
 * built with, so closing an item closes that activity. Only code in this module can construct it.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FinishCallback internal constructor(
        private val activity: AnchorV3HalfModelActivity
) : AnchorV3Fragment.ItemHost {
    override fun onClose() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 65762).isSupported) {
            return
        }
        activity.finish()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
