package com.ss.ugc.effectplatform.disk

import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.cache.EffectCacheEntry
import com.ss.ugc.effectplatform.cache.EffectCacheProvider
import com.ss.ugc.effectplatform.cache.path.EffectPaths
import com.ss.ugc.effectplatform.fetcher.ItemHost
import java.io.File

/**
 * Gives the effect of a download its paths in the effect folder (the zip and the folder it is
 * unzipped to) and makes sure a cache entry stands for that folder, so the writer saves into it.
 */
class FetchCallbackHelper(private val arguments: ItemHost, private val config: EffectConfig) {

    fun prepare() {
        val dir = config.effectDir
        if (EffectCacheProvider.load(dir) !is EffectCacheEntry) {
            EffectCacheProvider.setCache(dir, EffectCacheEntry(dir))
        }
        val effect = arguments.params
        val name = EffectPaths.normalize(effect.id)
        effect.zipPath = dir + File.separator + EffectPaths.normalize("$name.zip")
        effect.unzipPath = dir + File.separator + name
    }
}
