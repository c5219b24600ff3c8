/*
 * A link span for styled text: a tap opens mUrl through the commerce main service from whichever
 * activity is current. The link is drawn in the given color without underline. Both overrides
 * defer to PatchProxy first.
 */
package com.ss.android.ugc.aweme.commerce.sdk.verify

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.bytedance.ies.ugc.appcontext.AppContextHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.service.CommerceMainServiceHolder

/**
 * Span that opens [mUrl] from the current activity and is drawn in [color] without underline.
 */
class ClickableLinkSpan(
        private val mUrl: String,
        private val color: Int
) : ClickableSpan() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(widget: View) {
        if (PatchProxy.proxy(arrayOf(widget), this, changeQuickRedirect, false, 70368).isSupported) {
            return
        } else {
            val activity =
                    AppContextHolder.currentActivity()
            // When no activity is current the tap is ignored.
            if (activity != null) {
                CommerceMainServiceHolder.getMainService().openUrl(
                        mUrl, activity
                )
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        if (PatchProxy.proxy(arrayOf(ds), this, changeQuickRedirect, false, 70369).isSupported) {
            return
        } else {
            // The super method is not called, so the default link color and underline are not
            // applied; only these two values are set.
            ds.color = this@ClickableLinkSpan.color
            ds.setUnderlineText(false)
        }
    }

}
