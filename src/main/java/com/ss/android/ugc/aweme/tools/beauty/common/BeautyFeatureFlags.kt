package com.ss.android.ugc.aweme.tools.beauty.common

import android.content.Context
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.ss.android.ugc.aweme.tools.beautydepencd.config.BeautyAbConfig

/** The older beauty package's region switches: the same as the beauty core's [BeautyAbConfig]. */
object BeautyFeatureFlags {
    @JvmStatic
    val isRegionD: Boolean
        get() = BeautyAbConfig.regionDEnabled

    @JvmStatic
    fun getContext(): Context = AppContextManager.getApplicationContext()

    @JvmStatic
    fun isRegionT(): Boolean = BeautyAbConfig.isRegionTEnabled

    /** Whether the classic panel's reset button shows an icon instead of its text. */
    @JvmField
    var useResetIcon: Boolean = false

    /** Hears the classic panel's item choices and the levels it commits. */
    @JvmStatic
    var eventListener: EventListener? = null

    interface EventListener {
        fun onItemSelected()

        fun onProgressCommitted(value: Int)
    }
}
