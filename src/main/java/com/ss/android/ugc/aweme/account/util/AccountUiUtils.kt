package com.ss.android.ugc.aweme.account.util

import android.app.Activity
import android.view.View

/** Window details of the account pages: the result code and the status bar's icon colour. */
object AccountUiUtils {
    @JvmStatic
    fun setResultCode(activity: Activity, code: Int) {
        activity.setResult(code)
    }

    /** -1 dark icons (light page), 0 light icons. */
    @JvmStatic
    fun setStatusBarMode(activity: Activity, mode: Int) {
        val decor = activity.window?.decorView ?: return
        decor.systemUiVisibility = if (mode == -1) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    @JvmStatic
    fun setStatusBarTheme(activity: Activity, mode: Int) = setStatusBarMode(activity, mode)
}
