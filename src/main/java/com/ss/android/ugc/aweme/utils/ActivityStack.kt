package com.ss.android.ugc.aweme.utils

import android.app.Activity
import com.bytedance.ies.ugc.appcontext.AppContextHolder

/** The activities of the app: the one on top. */
object ActivityStack {
    @JvmStatic
    fun getTopActivity(): Activity? = AppContextHolder.getCurrentActivity()
}
