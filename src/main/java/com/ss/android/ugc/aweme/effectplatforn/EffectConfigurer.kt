/*
 * Sets up effect caching for an EffectConfiguration, but only when the EnableEffectDiskCache
 * switch is on and the effect directory path contains files/effect; otherwise the configuration is
 * left untouched. Caches are keyed by the directory's absolute path in the EffectCacheManager
 * singleton. The first configuration for a path creates the cache, and later ones reuse it through
 * configuration.cache.
 */
package com.ss.android.ugc.aweme.effectplatforn

import com.ss.android.ugc.aweme.effectplatform.EffectPlatform
import com.ss.android.ugc.aweme.property.EnableEffectDiskCache
import com.ss.android.ugc.effectmanager.EffectConfiguration
import com.ss.android.ugc.effectmanager.common.diskcache.EffectCacheManager
import com.ss.android.ugc.effectmanager.common.diskcache.EffectDiskCache
import com.ss.android.ugc.effectmanager.common.cache.SimpleFileCache

object EffectConfigurer : (EffectConfiguration) -> Unit {

    override fun invoke(configuration: EffectConfiguration) {
        val dirPath = configuration.effectDir.absolutePath
        // The shared disk cache is only set up for the files/effect directory
        if (EnableEffectDiskCache.getValue() && dirPath.contains("files/effect")) {
            // Kept when already set, so a dependency the caller supplied wins over the platform
            // default.
            if (configuration.cacheDependency == null) {
                configuration.cacheDependency = EffectPlatform.provideCacheDependency()
            }
            if (EffectCacheManager.getInstance().getCache(dirPath) == null) {
                try {
                    EffectCacheManager.getInstance().putCache(dirPath, EffectDiskCache(configuration))
                } catch (e: Exception) {
                    // Falls back to a plain file cache when the disk cache can't be created
                    EffectCacheManager.getInstance().putCache(dirPath, SimpleFileCache(configuration.effectDir.absolutePath))
                }
            }
            configuration.cache = EffectCacheManager.getInstance().getCache(dirPath)
        }
    }
}
