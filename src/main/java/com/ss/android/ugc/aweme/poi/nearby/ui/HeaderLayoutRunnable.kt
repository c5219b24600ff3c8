/*
 * Sizes the collapsing header and the app bar for the screen shape, and sets the colors that the
 * scroll code blends between. The ihz header and the ka6 app bar get taller heights on long or
 * notched screens. In both cases the app bar is half a dip taller than the header. startColor,
 * endColor and tintColor are set here; AppBarOffsetListener and ToolbarHeightRunnable read them.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import android.os.Build
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.bytedance.common.utility.UIUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.screen.DisplayUtils

class HeaderLayoutRunnable(private val activity: JediPoiRankActivity) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 150960).isSupported) {
            return
        }
        // A null layoutParams on either view throws TypeCastException in the else branches below.
        // A non-null value of another LayoutParams type fails the cast with ClassCastException
        // instead.
        var layoutParams = activity.findViewById<RelativeLayout>(R.id.ihz).layoutParams
        if (layoutParams != null) {
            layoutParams = layoutParams as CollapsingToolbarLayout.LayoutParams
            var params = activity.findViewById<AppBarLayout>(R.id.ka6).layoutParams
            if (params != null) {
                params = params as CoordinatorLayout.LayoutParams
                // dip2Px scales by display density, and toInt truncates. At density 3, a long
                // screen gives 660 px for the header and 661 px for the app bar (661.5 truncated).
                // Other screens give 600 px and 601 px.
                if (DisplayUtils.isLongScreen(activity) || DisplayUtils.isNotchScreen(activity)) {
                    layoutParams.height =
                        UIUtils.dip2Px(activity, 220.0f).toInt()
                    params.height =
                        UIUtils.dip2Px(activity, 220.5f).toInt()
                } else {
                    layoutParams.height =
                        UIUtils.dip2Px(activity, 200.0f).toInt()
                    params.height =
                        UIUtils.dip2Px(activity, 200.5f).toInt()
                }
                activity.findViewById<RelativeLayout>(R.id.ihz).layoutParams = layoutParams
                activity.findViewById<AppBarLayout>(R.id.ka6).layoutParams = params
                // A null outlineProvider gives the app bar no outline, so its elevation draws no
                // shadow. The property exists only from API 21.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.findViewById<AppBarLayout>(R.id.ka6).outlineProvider = null
                }

                activity.startColor = ContextCompat.getColor(activity, R.color.yt)
                activity.endColor = ContextCompat.getColor(activity, R.color.zj)
                // The tint starts at startColor, matching the fully expanded header, where
                // AppBarOffsetListener evaluates the blend at 0.
                activity.tintColor = activity.startColor
            } else {
                throw TypeCastException("null cannot be cast to non-null type androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams")
            }
        } else {
            throw TypeCastException("null cannot be cast to non-null type com.google.android.material.appbar.CollapsingToolbarLayout.LayoutParams")
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
