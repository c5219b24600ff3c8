/*
 * Builds and shows a favorite hint popup anchored to a rank list row's favorite icon. It resolves
 * the row's activity and stops if there is none. It then creates a PoiCollectPopup and, unless the
 * holder's patch redirect handles that setup, inflates the hint layout, points its container at
 * FavoriteHintClickListener, and sets the popup's size, colour, animations and auto-dismiss. The
 * popup is stored in the shared PoiRankListAdapter.favoriteHintPopup, where
 * FavoritePoiToggleListener can close it when the POI is uncollected. The offsets are set last,
 * just before showing.
 */
package com.ss.android.ugc.aweme.poi.nearby.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.poi.widget.PoiCollectPopup
import com.ss.android.ugc.aweme.base.utils.ActivityUtils as UiContextUtils

class FavoriteHintPopupRunnable(private val holder: PoiRankListAdapter.PoiRankListViewHolder) : Runnable {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 150717).isSupported) return
        val context = holder.itemView.context
        // A context that does not resolve to an activity ends the run without creating or showing
        // a popup.
        val activity = UiContextUtils.findActivity(context) ?: return
        val popup = PoiCollectPopup(activity)
        // When this redirect reports handled, the popup is still stored and shown below, but
        // without the content and settings built in this block.
        if (!PatchProxy.proxy(arrayOf<Any>(activity, popup), holder,
                        PoiRankListAdapter.PoiRankListViewHolder.patchRedirect, false, 150733).isSupported) {
            val inflater = activity.applicationContext.getSystemService("layout_inflater")
                    as LayoutInflater
            // The layout is inflated without a parent, so its root's layout attributes are not
            // applied.
            val contentView = inflater.inflate(R.layout.poi_favorite_hint_popup, null)
            (contentView.findViewById<View>(R.id.favorite_hint_text) as DmtTextView).setText(R.string.poi_favorite_hint_text)
            (contentView.findViewById<View>(R.id.favorite_hint_action) as DmtTextView).setText(R.string.poi_favorite_hint_action)
            contentView.findViewById<LinearLayout>(R.id.favorite_hint_container)
                    .setOnClickListener(FavoriteHintClickListener(holder, popup, activity))
            // These params replace the action view's inflated layout params, so only wrap-content
            // sizing and the 4dp left margin remain.
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val popupContext: Context = activity
            params.leftMargin = UIUtils.dip2Px(popupContext, 4.0f).toInt()
            contentView.findViewById<View>(R.id.favorite_hint_action).layoutParams = params
            // The popup is 202 by 50 dp, converted to whole pixels for the current density.
            popup.setSize(UIUtils.dip2Px(popupContext, 202.0f).toInt(), UIUtils.dip2Px(popupContext, 50.0f).toInt())
            // The background is white with 0x33 alpha in ARGB form, which makes it translucent.
            popup.setBackgroundColor(Color.parseColor("#33FFFFFF"))
            popup.showAnimDuration = 200L
            popup.dismissAnimDuration = 200L
            popup.bindContentView(contentView)
            // The popup closes itself after 3000 ms if nothing dismisses it first.
            popup.autoDismissDelay = 3000L
            // This value is replaced with -4 further down, before the popup is shown.
            popup.yOffset = -16
        }
        // Storing the popup in the shared static field lets other row handlers reach it, and it
        // replaces any earlier reference.
        PoiRankListAdapter.favoriteHintPopup = popup
        // Shift the popup left so its arrow points at the favorite icon
        val xOff = popup.width * 3 / 4
        // For example, with a popup width of 402 px, integer division gives xOff = 301, so xOffset
        // becomes -301.
        PoiRankListAdapter.favoriteHintPopup?.xOffset = -xOff
        PoiRankListAdapter.favoriteHintPopup?.yOffset = -4
        // The last argument is computed in float; for example, 301 + 60 / 2f gives 331f for a 60
        // px icon.
        PoiRankListAdapter.favoriteHintPopup?.showAt(holder.favoriteIcon, 48, false,
                xOff + holder.favoriteIcon.width / 2f)
    }
}
