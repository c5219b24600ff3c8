/*
 * Ends the pre-sale display on the preview header. It shows the price section, hides the pre-sale
 * section and bar, and re-lays out the page. It then refetches preview data and, when the fetch
 * completes, clears preSale on the toutiao object before refreshing the promotion.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

internal class PreSaleRunnable(private val activity: PreviewActivity) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false,
                        68439).isSupported) {
            return
        }
        activity.headerView.findViewById<LinearLayout>(R.id.preview_price_section).visibility = View.VISIBLE
        activity.headerView.findViewById<RelativeLayout>(R.id.preview_presale_section).visibility = View.GONE
        activity.headerView.findViewById<LinearLayout>(R.id.preview_presale_bar).visibility = View.GONE
        // The layout refresh runs right after the visibility changes, without waiting for
        // fetchPreviewData's callback.
        activity.refreshLayout()
        activity.fetchPreviewData(activity.intentActivity()!!.promotionId, activity.intentActivity()!!.productId) {
            val toutiao = activity.intentActivity()!!.toutiao
            // preSale is nulled before refreshPromotion(false); with a null toutiao only the
            // refresh runs.
            toutiao?.preSale = null
            activity.refreshPromotion(false)
        }
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
