/*
 * Turns scroll notifications from an ObservableHorizontalScrollView into activity.onScrolled
 * calls. The view and its new and old coordinates go only to the patch check, so the activity
 * receives no position from this call.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.widget.ObservableHorizontalScrollView

internal class PreviewScrollListener(private val activity: PreviewActivity) : ObservableHorizontalScrollView.ScrollListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onScrollChanged(
        horizontalScrollView: ObservableHorizontalScrollView?,
        left: Int,
        top: Int,
        oldLeft: Int,
        oldTop: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(horizontalScrollView, left, top, oldLeft, oldTop),
                this,
                changeQuickRedirect,
                false,
                68327
            ).isSupported
        ) {
            return
        }
        activity.onScrolled()
    }
}
