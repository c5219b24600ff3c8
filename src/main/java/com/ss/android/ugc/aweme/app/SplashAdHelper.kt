package com.ss.android.ugc.aweme.app

import android.app.Activity

/** The splash ad's screens. */
object SplashAdHelper {
    /** The activities that show a splash ad, by simple name. */
    private val SPLASH_ACTIVITIES = setOf("SplashActivity", "SplashAdActivity")

    @JvmStatic
    fun isSplashAdActivity(activity: Activity?): Boolean =
        activity != null && activity.javaClass.simpleName in SPLASH_ACTIVITIES
}
