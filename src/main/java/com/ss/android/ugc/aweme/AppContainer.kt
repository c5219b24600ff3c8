package com.ss.android.ugc.aweme

import android.content.Context
import com.bytedance.ies.ugc.appcontext.AppContextManager

/** Holds the application context for the account services. */
object AppContainer {
    @JvmField
    val contextHolder = ContextHolder()

    class ContextHolder {
        val context: Context
            get() = AppContextManager.getApplicationContext()
    }
}
