package com.ss.android.ugc.aweme.effectplatform

import com.ss.android.ugc.effectmanager.common.cache.SimpleFileCache
import com.ss.android.ugc.effectmanager.common.diskcache.EffectCacheManager

/** The app's effect platform settings. */
object EffectPlatform {
    /** The id the app is known by on the effect server. */
    const val PLATFORM_ID = "1128"

    @JvmStatic
    fun getDomain(): String = EffectNetworkClient.HOST

    @JvmStatic
    fun getPlatformId(): String = PLATFORM_ID

    /** What an effect folder's disk cache depends on: the registry of the caches in use. */
    @JvmStatic
    fun provideCacheDependency(): Any = EffectCacheManager.getInstance()
}
