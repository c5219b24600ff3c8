package com.ss.android.ugc.aweme.im.sdk.group.review

import android.app.Activity
import android.content.Intent

/** Starts the review pages from the session list. */
object ActivityStarter {
    @JvmStatic
    fun startActivity(activity: Activity, intent: Intent) {
        activity.startActivity(intent)
    }
}
