/*
 * Handles a tap on the favorite hint popup that FavoriteHintPopupRunnable builds: it logs a
 * "click_favourite_hint" event for the row's POI, closes the popup and opens the favorite page for
 * the popup's activity, selecting its location tab.
 */
package com.ss.android.ugc.aweme.poi.nearby.adapter

import android.app.Activity
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.poi.utils.PoiEventUtils
import com.ss.android.ugc.aweme.poi.widget.PoiCollectPopup

class FavoriteHintClickListener(private val holder: PoiRankListAdapter.PoiRankListViewHolder,
                                private val popup: PoiCollectPopup,
                                private val activity: Activity) : View.OnClickListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        // If the patch redirect reports the call as handled, the rest of the body is skipped, so
        // nothing is logged, dismissed or opened.
        if (PatchProxy.proxy(arrayOf<Any>(view), this, patchRedirect, false, 150716).isSupported) return
        ClickAgent.onClick(view)
        PoiEventUtils.sendEvent(
                holder.poiInfo,
                "click_favourite_hint",
                EventBuilder.builder().param("enter_from", "poi_page").param("poi_id", holder.poiInfo?.poiId))
        // The popup is closed before routing, so it does not stay over the page being opened.
        popup.dismiss()
        SmartRouter.buildRoute(activity,
                "aweme://favorite?enter_from=poi_leaderboard&enter_method=click_favourite_hint&tab_name=location")
                .open()
    }
}
