/*
 * Decides whether an effect's required algorithm resources are present locally. The constructor
 * takes the FileEffectCache registered for the algorithm directory, or creates and registers one.
 * That cache is shared by the AlgorithmManager and the ResourceAvailabilityChecker, and each of
 * these is built on first use and then reused. isEffectAvailable asks the resource checker about
 * each resource name, and asks the model finder for models missing from the cached server model
 * table. The first resource that fails either test makes the answer false.
 */
package com.ss.ugc.effectplatform.repository

import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.algorithm.AlgorithmManager
import com.ss.ugc.effectplatform.algorithm.AlgorithmSettings
import com.ss.ugc.effectplatform.algorithm.ResourceAvailabilityChecker
import com.ss.ugc.effectplatform.cache.EffectCacheProvider
import com.ss.ugc.effectplatform.cache.FileEffectCache
import com.ss.ugc.effectplatform.model.Effect
import com.ss.ugc.effectplatform.task.ServerTableCache
import com.ss.ugc.effectplatform.util.EffectResourceUtils
import platform.foundation.util.CollectionUtils

class EffectAvailabilityChecker(private val config: EffectConfig) {
    private var algorithmSettings =
        AlgorithmSettings(config.payload, config.modelDir)
    private var api = ServerTableCache(config)
    private var algorithmManager: AlgorithmManager? = null
    private var resourceChecker: ResourceAvailabilityChecker? = null
    private val cache: FileEffectCache

    init {
        val algorithmCache =
            EffectCacheProvider.getCache(config.algorithmDir)
        // A cache under this directory that is not a FileEffectCache is not used; a new one
        // replaces it in the provider under the same directory.
        cache = if (algorithmCache != null && algorithmCache is FileEffectCache) {
            algorithmCache
        } else {
            // The second argument is the hashCode of sdkVersion, or 0 when sdkVersion is null.
            FileEffectCache(
                config.algorithmDir,
                config.sdkVersion?.hashCode() ?: 0
            ).apply {
                EffectCacheProvider.setCache(
                    config.algorithmDir,
                    this
                )
            }
        }
    }

    /**
     * Built on first read from config, api, algorithmSettings and the shared cache, then stored
     * and returned on later reads.
     */
    val algorithmManagerLazy: AlgorithmManager
        get() {
            var algorithmManager = algorithmManager
            if (algorithmManager == null) {
                algorithmManager =
                    AlgorithmManager(
                        config,
                        api,
                        algorithmSettings,
                        cache
                    )
                this.algorithmManager = algorithmManager
            }
            return algorithmManager
        }

    private fun getResourceChecker(): ResourceAvailabilityChecker {
        var checker = resourceChecker
        if (checker == null) {
            checker = ResourceAvailabilityChecker(
                cache,
                algorithmSettings,
                config.modelDownloadListener
            )
            resourceChecker = checker
        }
        return checker
    }

    fun isEffectAvailable(effect: Effect): Boolean {
        // An effect whose requirements are null or empty needs no resources, so it counts as
        // available.
        if (CollectionUtils.isEmpty(
                effect.requirements ?: emptyList<String>()
            )
        ) {
            return true
        }

        // When getResourceNames returns null, the loop is skipped and the method returns true.
        val resources = EffectResourceUtils.getResourceNames(effect, config.jsonConverter)
        resources?.forEach {
            var available = getResourceChecker().isResourceAvailable(it)
            // A resource is also unavailable while the algorithm manager still reports missing models for it
            try {
                val manager = algorithmManagerLazy
                val names = arrayOf(it)
                val modelConfig = ServerTableCache.getCachedModel()
                // With no cached model table nothing counts as missing, so only the resource
                // checker decides for this name.
                val missingModels: Collection<*>? = if (modelConfig == null) {
                    ArrayList<Any>()
                } else {
                    manager.modelFinder.findMissingModels(names, modelConfig)
                }
                if (!missingModels!!.isEmpty()) {
                    available = false
                }
            } catch (e: Exception) {
                // Any exception while querying models marks the resource unavailable, including
                // the one thrown by !! when findMissingModels returns null.
                available = false
            }
            if (!available) {
                // Returns on the first unavailable resource, so later names are not checked.
                return false
            }
        }

        return true
    }
}
