package com.ss.android.ugc.aweme.mix

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.bytedance.ies.dmt.ui.bubble.DmtDialog
import com.ss.android.ugc.aweme.feed.utils.SharedPrefsHelper

/**
 * A [Runnable] class to show a bubble that tips users to scroll to top.
 *
 * @param activity the [FragmentActivity] instance
 * @param fragment the current [MixDetailFragment] instance
 */
class ShowTopBubbleTask(
    private val activity: FragmentActivity,
    private val fragment: MixDetailFragment)
    : Runnable {
    override fun run() {
        // Appears 500 ms after show and dismisses itself after 6000 ms; the user cannot cancel it.
        fragment.topBubble = DmtDialog.Builder(activity)
            .setShowDelay(500)
            .setShowDuration(6000)
            .setCancelable(false)
            .setAutoDismiss(true)
            .setShowArrow(false)
            .setText("点击标题快速回到合集顶部")
            .build()
        fragment.topBubble?.show(fragment.titleView, Gravity.BOTTOM, true)
        // The flag is saved when show is requested, before the bubble becomes visible.
        SharedPrefsHelper.putBoolean("mix_show_top_bubble_flag", true)
    }
}
