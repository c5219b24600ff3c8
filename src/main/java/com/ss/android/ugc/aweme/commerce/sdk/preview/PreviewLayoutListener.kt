/*
 * Reacts to each global layout pass by posting a PreviewLayoutRunnable to the header view. As a
 * result, adjustHeader runs on a later turn of the message loop rather than inside the layout
 * pass.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.view.ViewTreeObserver
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class PreviewLayoutListener(val activity: PreviewActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onGlobalLayout() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect,
                false, 68321
            ).isSupported
        ) {
            return
        }

        PreviewActivity.headerOf(activity).post(PreviewLayoutRunnable(this))
    }
}
