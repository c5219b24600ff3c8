/*
 * Computes the header scroll limits from laid-out sizes. scrollRange is the height of the square
 * slides pager in the header minus the preview title's height, and maxOffset is twice the screen
 * height. View heights are 0 before layout, so the result is only meaningful once the views have
 * been measured.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.widget.PreviewTitle
import com.ss.android.ugc.aweme.commerce.sdk.widget.SquareSlidesLayout

internal class PreviewHeaderMeasurer(private val activity: PreviewActivity) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false, 68322
            ).isSupported
        ) {
            return
        }

        val pager = PreviewActivity.headerOf(activity).findViewById<SquareSlidesLayout>(R.id.squareSlidesLayout)
        val size = pager.height

        val title = activity.findCachedViewById(R.id.previewTitle) as PreviewTitle
        // For example, a 1080 px pager under a 144 px title gives a scrollRange of 936. A title
        // taller than the pager makes it negative.
        activity.scrollRange = size - title.height
        // For example, a screen height of 2340 px gives a maxOffset of 4680.
        activity.maxOffset = 2 * UIUtils.getScreenHeight(activity)
    }
}
