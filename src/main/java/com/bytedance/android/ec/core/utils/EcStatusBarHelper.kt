package com.bytedance.android.ec.core.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.Window

/** Lays the page out under a transparent status bar, with dark icons on a light page. */
object EcStatusBarHelper {
    @JvmStatic
    fun setupStatusBar(activity: Activity, window: Window, lightPage: Boolean) {
        window.statusBarColor = Color.TRANSPARENT
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        if (lightPage) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.decorView.systemUiVisibility = flags
    }
}
