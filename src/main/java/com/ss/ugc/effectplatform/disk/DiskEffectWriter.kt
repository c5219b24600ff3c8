/*
 * Writes the body of an effect's network response into the on-disk cache as a zip and returns the
 * resulting path. The target directory is the parent of the effect's zipPath. The body is written
 * only if the cache provider holds an EffectCacheEntry for that directory, and that entry streams
 * the body while progress is forwarded to the callback.
 */
package com.ss.ugc.effectplatform.disk

import com.ss.ugc.effectplatform.cache.EffectCacheEntry
import com.ss.ugc.effectplatform.cache.EffectCacheListener
import com.ss.ugc.effectplatform.cache.EffectCacheProvider
import com.ss.ugc.effectplatform.cache.path.EffectPaths
import com.ss.ugc.effectplatform.model.Effect
import com.ss.ugc.effectplatform.network.model.NetworkResponse
import com.ss.ugc.effectplatform.util.PathUtils
import common.kit.log.Logger2

internal class DiskEffectWriter(private val effect: Effect) : EffectResponseWriter {
    override fun writeToDisk(
        netResponse: NetworkResponse, id: Long,
        callback: EffectCallback?
    ): String? {
        Logger2.log("EffectWriteDisk", " effect.zipPath: ${effect.zipPath}")
        // zipPath must be set or !! throws, and a path with no parent makes the method return
        // null.
        val parentPath = PathUtils.getParentPath(effect.zipPath!!) ?: return null
        val itemHost =
            ItemHost(netResponse.body)
        // With no cache entry for the directory, nothing is written and the effect's zipPath is
        // returned unchanged.
        if (EffectCacheProvider.load(parentPath) is EffectCacheEntry) {
            val zipPath = (EffectCacheProvider.load(parentPath) as EffectCacheEntry?)?.let { cacheEntry ->
                val uri = effect.file_url.uri
                val fileName = EffectPaths.normalize(effect.id)
                val result = cacheEntry.writeToFile(
                    EffectPaths.normalize("$fileName.zip"), itemHost,
                    uri, id
                ) { progress, total -> callback?.onProgress(progress, total) }
                // Notify the cache listener once the zip has been written
                if (result.second) {
                    (EffectCacheEntry.listenerRef.value as EffectCacheListener?)
                        ?.onEffectSaved(effect.id, effect.effect_id)
                }
                // An empty string is returned when the write gives back no path.
                result.first ?: ""
            }
            Logger2.log("EffectWriteDisk", " zipPath: ${zipPath}")
            return zipPath
        }
        return effect.zipPath!!
    }

    companion object
}
