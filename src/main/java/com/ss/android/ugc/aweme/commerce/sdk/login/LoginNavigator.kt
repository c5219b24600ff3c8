package com.ss.android.ugc.aweme.commerce.sdk.login

import android.app.Activity
import android.content.Intent

/** Opens the shopping pages' login screen (ShadowLoginActivity) from activity. */
object LoginNavigator {
    @JvmStatic
    fun navigate(activity: Activity, intent: Intent) {
        activity.startActivity(intent)
    }
}
