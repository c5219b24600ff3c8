/*
 * Switches the preview header from the appointment section back to the price section, then fetches
 * preview data for the current promotion and product. When the fetch callback runs, it clears the
 * appointment on the intent's toutiao object and refreshes the promotion.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

internal class AppointmentRunnable(private val activity: PreviewActivity) : Runnable {

    override fun run() {
        // When an installed patch handles the call, the whole body is skipped.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 68441).isSupported) {
            return
        }
        activity.headerView.findViewById<LinearLayout>(R.id.preview_price_section).visibility = View.VISIBLE
        activity.headerView.findViewById<RelativeLayout>(R.id.preview_appointment_section).visibility = View.GONE
        // intentActivity() must be non-null here, or the !! throws; appointment is nulled before
        // refreshPromotion(false), and with a null toutiao only the refresh runs.
        activity.fetchPreviewData(activity.intentActivity()!!.promotionId, activity.intentActivity()!!.productId) {
            val toutiao = activity.intentActivity()!!.toutiao
            toutiao?.appointment = null
            activity.refreshPromotion(false)
        }
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
