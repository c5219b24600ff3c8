package com.ss.android.ugc.aweme.im.service.share

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** The share panel's entry points that other pages use. */
class ShareServices {
    companion object {
        /** The tag the share panel is shown under. */
        const val SHARE_PANEL_TAG = "share_panel"

        /** Closes the share panel of the activity, if one is showing. */
        fun dismissSharePanel(activity: Activity?) {
            val panel = (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag(SHARE_PANEL_TAG)
            (panel as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }
}
