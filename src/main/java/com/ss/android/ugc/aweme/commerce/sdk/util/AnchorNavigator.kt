package com.ss.android.ugc.aweme.commerce.sdk.util

import android.app.Activity

/**
 * Moves a goods anchor onto its detail page: the page is entered only from a live activity, and
 * where it was entered from (enterFrom, enterMethod) is kept for the page's events.
 */
object AnchorNavigator {

    var lastEnterFrom: String? = null
        private set
    var lastEnterMethod: String? = null
        private set

    /** Runs onNavigate (which loads the page) unless the activity is finishing. */
    @JvmStatic
    fun navigate(activity: Activity, enterFrom: String?, enterMethod: String?, onNavigate: () -> Unit) {
        if (activity.isFinishing) {
            return
        }
        lastEnterFrom = enterFrom
        lastEnterMethod = enterMethod
        onNavigate()
    }
}
