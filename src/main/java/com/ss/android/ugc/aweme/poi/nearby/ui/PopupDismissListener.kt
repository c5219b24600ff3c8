/*
 * Restores the page when the district popup closes. It reapplies the state's banner, which
 * BannerBinder skipped while filterExpanded was true. It then collapses the arrow, clears
 * filterExpanded and calls onFilterDismissed. TypeChooseListener's dismiss call runs this as well.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import android.widget.PopupWindow
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PopupDismissListener(private var activity: JediPoiRankActivity) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 150954).isSupported) {
            return
        }
        activity.a(activity.viewModel) {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 150953).isSupported) {
                return@a
            }
            activity.updateBanner(it.poiClassRankBannerStruct)
        }
        activity.setArrowExpanded(false)
        activity.filterExpanded = false
        activity.onFilterDismissed()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
