package com.ss.android.ugc.aweme.property

import com.bytedance.keva.Keva

/** Whether effect folders get a shared disk cache: the "enable_effect_disk_cache" setting, on unless set off. */
object EnableEffectDiskCache {
    const val KEY = "enable_effect_disk_cache"

    @JvmStatic
    fun getValue(): Boolean = Keva.getRepo("av_property").getBoolean(KEY, true)
}
