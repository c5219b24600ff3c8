/*
 * Turns AppBarLayout scroll offsets into header and toolbar appearance on JediPoiRankActivity.
 * Each new offset is stored on the activity together with a derived alphaFraction, which is 1 when
 * the header is fully expanded and 0 when it is fully collapsed. That fraction drives view alphas,
 * the toolbar's collapsed flag and a tint blended between startColor and endColor. These activity
 * fields are shared: FilterClickListener reads alphaFraction, and HeaderLayoutRunnable sets the
 * colors used here. Both callbacks end with districtAdapter.refresh, except the "010000" channel
 * path, which returns before reaching it.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import android.widget.TextView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.google.android.material.appbar.AppBarLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.hotsearch.base.AppBarListenerBase
import com.ss.android.ugc.aweme.poi.nearby.widget.PoiRankToolbar
import kotlin.math.abs

class AppBarOffsetListener(private val activity: JediPoiRankActivity) : AppBarListenerBase() {

    override fun onScrollOffset(layout: AppBarLayout, offset: Int) {
        // When PatchProxy reports the call as supported, the call has been handled elsewhere and
        // none of the scroll handling below runs.
        if (PatchProxy.proxy(arrayOf(layout, offset), this, changeQuickRedirect, false, 150940).isSupported) {
            return
        }
        // Repeated offsets are ignored, so the views are only touched when the header has actually
        // moved.
        if (offset == activity.scrollOffset) {
            return
        }
        activity.scrollOffset = offset
        val totalRange = layout.totalScrollRange
        // Offsets run from 0 down to -totalScrollRange. With a range of 300, offset -75 gives 1 -
        // 0.25 = 0.75, and offset -300 gives 0.
        activity.alphaFraction = 1.0f - abs(offset * 1.0f / totalRange)

        // On this channel the toolbar background fades in as the header collapses. A fraction of
        // 0.75 sets alpha (0.25 * 255).toInt() = 63, and the toolbar counts as collapsed only at a
        // fraction of 0 or below.
        if (activity.params.channel == "010000") {
            activity.findViewById<PoiRankToolbar>(R.id.i_b).background.alpha =
                ((1.0f - activity.alphaFraction) * 255).toInt()
            activity.findViewById<PoiRankToolbar>(R.id.i_b).setCollapsed(activity.alphaFraction <= 0.0f)
            activity.tintColor = ArgbEvaluatorCompat.getInstance()
                .evaluate(1.0f - activity.alphaFraction, activity.startColor, activity.endColor)
            activity.findViewById<PoiRankToolbar>(R.id.i_b).setChildrenTint(activity.tintColor)
            return
        } else {
            // Offset 0 is the fully expanded header: the ihx, ihw and ihy views become opaque, igz
            // is hidden and the toolbar background becomes transparent.
            if (offset == 0) {
                activity.findViewById<RemoteImageView>(R.id.ihx).alpha = 1.0f
                activity.findViewById<DmtTextView>(R.id.ihw).alpha = 1.0f
                activity.findViewById<DmtTextView>(R.id.ihy).alpha = 1.0f

                activity.findViewById<PoiRankToolbar>(R.id.i_b).findViewById<TextView>(R.id.igz).alpha = 0.0f
                activity.findViewById<PoiRankToolbar>(R.id.i_b).setCollapsed(false)
                activity.findViewById<PoiRankToolbar>(R.id.i_b).background.alpha = 0
            } else {
                activity.findViewById<RemoteImageView>(R.id.ihx).alpha = activity.alphaFraction
                activity.findViewById<DmtTextView>(R.id.ihw).alpha = activity.alphaFraction
                activity.findViewById<DmtTextView>(R.id.ihy).alpha = activity.alphaFraction
                // Fractions above 0.5 keep the toolbar expanded with igz hidden. Below 0.5 it
                // collapses and igz fades in, so 0.3 gives alpha 0.7. At exactly 0.5 neither block
                // runs and the previous state stays.
                if (activity.alphaFraction > 0.5) {
                    activity.findViewById<PoiRankToolbar>(R.id.i_b).findViewById<TextView>(R.id.igz).alpha = 0.0f
                    activity.findViewById<PoiRankToolbar>(R.id.i_b).setCollapsed(false)
                }
                if (activity.alphaFraction < 0.5) {
                    activity.findViewById<PoiRankToolbar>(R.id.i_b).findViewById<TextView>(R.id.igz).alpha =
                        1.0f - activity.alphaFraction
                    activity.findViewById<PoiRankToolbar>(R.id.i_b).setCollapsed(true)
                }
                // An evaluate fraction of 0 returns startColor and 1 returns endColor, so the tint
                // reaches endColor as the header fully collapses.
                activity.tintColor = ArgbEvaluatorCompat.getInstance()
                    .evaluate(1.0f - activity.alphaFraction, activity.startColor, activity.endColor)
                activity.findViewById<PoiRankToolbar>(R.id.i_b).setChildrenTint(activity.tintColor)
            }
        }
        activity.districtAdapter.refresh()
    }

    override fun onStateChanged(layout: AppBarLayout, state: AppBarListenerBase.AppBarState) {
        if (PatchProxy.proxy(arrayOf(layout, state), this, changeQuickRedirect, false, 150941).isSupported) {
            return
        }
        activity.districtAdapter.refresh()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
