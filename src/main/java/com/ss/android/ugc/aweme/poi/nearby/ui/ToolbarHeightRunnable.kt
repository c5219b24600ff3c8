/*
 * Sets the i_b toolbar's icon tint to startColor and pads its top by the status bar height, so its
 * content sits below the status bar. It also sets the g9b collapsing layout's minimum height, so
 * collapsing stops at the toolbar's height plus that padding.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import com.bytedance.ies.uikit.statusbar.StatusBarUtils
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.poi.nearby.widget.PoiRankToolbar

class ToolbarHeightRunnable(private val activity: JediPoiRankActivity) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 150958).isSupported) {
            return
        }
        activity.findViewById<PoiRankToolbar>(R.id.i_b).setChildrenTint(activity.startColor)
        activity.findViewById<PoiRankToolbar>(R.id.i_b)
            .setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0)
        // setPadding only requests a new layout, so height still holds the last measured value.
        // For example, a 132 px toolbar with a 72 px status bar gives a 204 px minimum.
        activity.findViewById<CollapsingToolbarLayout>(R.id.g9b).minimumHeight =
            activity.findViewById<PoiRankToolbar>(R.id.i_b).height + activity.findViewById<PoiRankToolbar>(R.id.i_b).paddingTop
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
