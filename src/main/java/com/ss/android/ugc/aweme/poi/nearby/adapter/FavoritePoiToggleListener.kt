/*
 * Reacts to the favorite toggle on a rank list row. Only status 1 is acted on. It flips the
 * holder's POI between collected and uncollected, changes collectCount by one, logs the matching
 * event, swaps the icon and refreshes the count. Uncollecting also closes the shared hint popup if
 * it is showing. Finally it posts a CollectEvent with the new status and POI id on the event bus.
 * Each stage is skipped when its patch redirect reports the call as handled.
 */
package com.ss.android.ugc.aweme.poi.nearby.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.music.event.CollectEvent
import com.ss.android.ugc.aweme.music.ui.CheckableImageView
import com.ss.android.ugc.aweme.poi.model.PoiStruct
import com.ss.android.ugc.aweme.utils.EventBusUtils as EventBusWrapper

class FavoritePoiToggleListener(private val holder: PoiRankListAdapter.PoiRankListViewHolder) :
        CheckableImageView.CheckableStateCallback {
    /**
     * Nothing happens when the state is reset.
     */
    override fun onStateReset() {}

    override fun onFavoriteActionClick(poiCollectStatus: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(poiCollectStatus), this, patchRedirect, false, 150713).isSupported) return
        // Any status other than 1 is ignored.
        if (poiCollectStatus == 1) {
            if (!PatchProxy.proxy(arrayOf<Any>(), holder,
                            PoiRankListAdapter.PoiRankListViewHolder.patchRedirect, false, 150728).isSupported) {
                val poiInfo = holder.poiInfo
                // With no POI bound to the holder, nothing is changed, logged or posted.
                if (poiInfo != null) {
                    // This default applies to the collect branch, so any collectStatus other than
                    // 1L, for example 0L, becomes 1L.
                    var newStatus = 1L
                    if (poiInfo.collectStatus == 1L) {
                        // For example, a count of 10 becomes 9; the count is not held at zero.
                        poiInfo.collectCount = poiInfo.collectCount - 1L
                        holder.mobCollectEvent("cancel_favourite_poi", holder.eventExtra)
                        holder.favoriteIcon.setImageResource(R.drawable.poi_rank_uncollected)
                        val popup = PoiRankListAdapter.favoriteHintPopup
                        // The shared popup is null until one has been shown, and a closed popup is
                        // left alone.
                        if (popup != null && popup.isShowing) {
                            popup.dismiss()
                        }
                        newStatus = 0L
                    } else {
                        poiInfo.collectCount = poiInfo.collectCount + 1L
                        holder.mobCollectEvent("favourite_poi", holder.eventExtra)
                        holder.favoriteIcon.setImageResource(R.drawable.poi_rank_collected)
                    }
                    // The status is written before the broadcast below, which reads it back.
                    poiInfo.collectStatus = newStatus
                    holder.refreshCollectCount()
                    // Broadcast the new collect status to other pages
                    if (!PatchProxy.proxy(arrayOf<Any>(poiInfo), holder,
                                    PoiRankListAdapter.PoiRankListViewHolder.patchRedirect, false, 150724).isSupported) {
                        // For example, 0L becomes 0; this same value goes into both the struct and
                        // the event.
                        val status = poiInfo.collectStatus.toInt()
                        val struct = PoiStruct()
                        struct.poiId = poiInfo.poiId
                        struct.setCollectStatus(status)
                        EventBusWrapper.post(CollectEvent(status, struct, 2, holder.eventSource))
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
