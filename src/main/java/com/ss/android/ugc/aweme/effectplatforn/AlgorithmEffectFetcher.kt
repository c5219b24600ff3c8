/*
 * Implements EffectFetchable by handing each fetch to the AlgorithmManager taken from an
 * EffectAvailabilityChecker built on the given config. Before delegating, it calls
 * NativeLibraryLoader.ensureLoaded().
 */
package com.ss.android.ugc.aweme.effectplatforn

import com.ss.android.ttve.nativePort.NativeLibraryLoader
import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.fetcher.ItemHost
import com.ss.ugc.effectplatform.fetcher.EffectFetchable
import com.ss.ugc.effectplatform.algorithm.AlgorithmManager
import com.ss.ugc.effectplatform.repository.EffectAvailabilityChecker
import com.ss.ugc.effectplatform.task.SyncTask
import com.ss.ugc.effectplatform.task.model.EffectList

class AlgorithmEffectFetcher(private val config: EffectConfig) : EffectFetchable {

   /**
    * Resolved once at construction and exposed as a plain Java field, so every fetch uses this
    * same manager.
    */
   @JvmField
   val algorithm: AlgorithmManager = EffectAvailabilityChecker(config).algorithmManagerLazy

    override fun fetchEffect(arguments: ItemHost): SyncTask<EffectList> {
        NativeLibraryLoader.ensureLoaded()
        return algorithm.fetchEffect(arguments)
    }
}
