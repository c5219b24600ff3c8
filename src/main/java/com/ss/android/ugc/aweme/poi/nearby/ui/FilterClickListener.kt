/*
 * Opens the district filter popup when the igz view is tapped, provided the state holds a city
 * option. It logs an expand_poi_leaderboard_filter event, then marks the arrow and filterExpanded
 * as expanded. BannerBinder checks that flag to hold back banner updates. Finally it shows the
 * popup below the i_b toolbar with a fade animation. PopupDismissListener reverses the arrow and
 * the flag when the popup closes.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import android.animation.ValueAnimator
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.poi.nearby.widget.PoiRankToolbar
import com.ss.android.ugc.aweme.poi.nearby.widget.TypeChoosePopupWindow

class FilterClickListener(private var activity: JediPoiRankActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 150957).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        activity.a(activity.viewModel) {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 150956).isSupported) {
                return@a
            }
            // CityOptionBinder only fills the popup from a non-null poiCityOption. Without one,
            // the tap does nothing beyond the ClickAgent report.
            if (it.poiCityOption == null) {
                return@a
            }
            if (!PatchProxy.proxy(arrayOf(), activity, JediPoiRankActivity.changeQuickRedirect, false, 150967).isSupported) {
                EventLogger.onEvent("expand_poi_leaderboard_filter",
                    EventBuilder.newBuilder().appendParam("enter_from", "poi_leaderboard")
                        .appendParam("previous_page", activity.previousPage)
                        .appendParam("city_info", activity.params.cityCode)
                        .appendParam("district_code", activity.params.districtCode)
                        .appendParam("poi_channel", activity.params.channel)
                        .appendParam("sub_class", activity.subClass)
                        .appendParam("content", "district").paramMap)
            }
            // The arrow and filterExpanded are updated before the animator check below, so they
            // change even when the popup is not shown again.
            activity.setArrowExpanded(true)
            activity.filterExpanded = true
            val popup = activity.typePopup
            val anchor: View = activity.findViewById<PoiRankToolbar>(R.id.i_b)
            val alpha = activity.alphaFraction
            // Show the popup below the toolbar, fading its content from the current header alpha
            if (!PatchProxy.proxy(arrayOf(anchor, alpha), popup, TypeChoosePopupWindow.changeQuickRedirect, false, 151298).isSupported) {
                // A tap while the fade animator is still running neither restarts it nor shows the
                // popup a second time.
                if (!popup.animator.isRunning) {
                    // The popup content starts at the header's current alphaFraction. For example,
                    // a half-collapsed header at 0.5 starts the content at alpha 0.5.
                    popup.initialAlpha = alpha
                    popup.contentLayout?.alpha = popup.initialAlpha
                    // A fresh 300 ms animator runs from 1 to 0 on each opening, and
                    // AlphaUpdateListener receives every animated value.
                    val animator = ValueAnimator.ofFloat(1.0f, 0.0f)
                    popup.animator = animator
                    popup.animator.duration = 300L
                    popup.animator.addUpdateListener(TypeChoosePopupWindow.AlphaUpdateListener(popup))
                    popup.animator.start()
                    // PopupWindow.showAsDropDown places the popup's top-left corner at the
                    // toolbar's bottom-left corner.
                    popup.showAsDropDown(anchor)
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
