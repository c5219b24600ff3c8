/*
 * Reacts to a pull on the preview's PtrFrameLayout by opening a footprint panel. It checks that a
 * promotion and a product detail are loaded, handles the pull on the layout, notifies the
 * activity, then builds FootprintParams from the activity's ids and wraps a ProductFootprintView
 * in a FootprintFragment shown on the host activity. Each nested step has its own PatchProxy
 * check, so a patch on FootprintOptions, ProductFootprintView or FootprintFragment can take over
 * that step alone.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.app.Activity
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.preview.dialog.FootprintFragment
import com.ss.android.ugc.aweme.commerce.sdk.preview.footprint.FootprintOptions
import com.ss.android.ugc.aweme.commerce.sdk.preview.footprint.ProductFootprintView
import com.ss.android.ugc.aweme.commerce.sdk.preview.refresh.PtrFrameLayout
import com.ss.android.ugc.aweme.commerce.sdk.preview.refresh.RefreshHandler

class FootprintRefreshHandler(
    private val previewActivity: PreviewActivity,
    private val hostActivity: Activity?
) : RefreshHandler() {

    override fun onRefresh(layout: PtrFrameLayout?) {
        if (PatchProxy.proxy(arrayOf<Any?>(layout), this, changeQuickRedirect, false, 68369).isSupported) {
            return
        }
        // Without a current promotion or a product detail nothing happens, not even the layout
        // call below.
        if (previewActivity.currentPromotion != null) {
            if (previewActivity.productDetail == null) {
                return
            }
            previewActivity.findViewById<PtrFrameLayout>(R.id.preview_ptr_layout).a()
            previewActivity.onFootprintPulled()
            // a missing or empty aweme id is sent as "0"
            val awemeId = previewActivity.awemeId
            val awemeIdOrZero = if (awemeId != null && awemeId != "") awemeId else "0"
            val promotionId = previewActivity.promotion.promotionId
            // A null or empty promotionId stops here, after the layout call and onFootprintPulled
            // have already run.
            if (promotionId != null && promotionId != "") {
                // The uptime stamp is taken once and carried in the params, so the panel gets the
                // moment this pull was handled.
                val uptimeMillis = SystemClock.uptimeMillis()
                val footprintHelper = previewActivity.footprintHelper
                // Requires hostActivity to be a FragmentActivity, since it supplies both the
                // view's context and the fragment manager.
                val activity = hostActivity as FragmentActivity
                val authorId = previewActivity.authorId
                val secAuthorId = previewActivity.secAuthorId
                val referFrom = previewActivity.referFrom
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(activity, promotionId, authorId, secAuthorId, awemeIdOrZero, referFrom, uptimeMillis),
                        footprintHelper, FootprintOptions.changeQuickRedirect, false, 68803
                    ).isSupported
                ) {
                    val params = FootprintOptions.FootprintParams(
                        promotionId, authorId, secAuthorId, awemeIdOrZero, activity, referFrom, uptimeMillis
                    )
                    val footprintView = ProductFootprintView(activity)
                    footprintView.mDepend = params
                    // Hooks a FootprintResultHandler bound to this view onto the params as their
                    // result listener, which works only because mDepend was assigned just above.
                    if (!PatchProxy.proxy(arrayOf<Any?>(), footprintView, ProductFootprintView.changeQuickRedirect, false, 68795).isSupported) {
                        footprintView.mDepend?.setResultListener(ProductFootprintView.FootprintResultHandler(footprintView))
                    }

                    val fragment = FootprintFragment()
                    if (!PatchProxy.proxy(arrayOf<Any?>(footprintView), fragment, FootprintFragment.changeQuickRedirect, false, 68754).isSupported) {
                        fragment.contentView = footprintView
                    }

                    try {
                        // showNow adds the fragment at once, tagged with its class name; any
                        // exception it throws is caught and dropped, and the panel then does not
                        // appear.
                        fragment.showNow(activity.supportFragmentManager, FootprintFragment::class.java.name)
                    } catch (e: Exception) {
                        // ignored
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
