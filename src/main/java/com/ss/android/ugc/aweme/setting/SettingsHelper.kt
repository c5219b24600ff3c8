package com.ss.android.ugc.aweme.setting

import android.content.Context
import com.bytedance.ies.ugc.appcontext.AppContextManager

/** Developer settings the app keeps on the device. */
object SettingsHelper {
    /** Whether requests go to the test environment (BOE); off unless the developer turned it on. */
    @JvmStatic
    fun isBoeEnabled(): Boolean =
        AppContextManager.getApplicationContext()?.getSharedPreferences("aweme_dev_settings", Context.MODE_PRIVATE)
            ?.getBoolean("boe_enabled", false) ?: false
}
