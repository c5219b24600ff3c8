package com.bytedance.android.live.core.utils

import android.content.Context
import com.bytedance.ies.ugc.appcontext.AppContextManager

/** The app's context for the live SDK's code. */
object AppContextHolder {
    @JvmStatic
    fun getContext(): Context = AppContextManager.getApplicationContext()
}
