/*
 * Builds a download task for effects from the config's network client, a callback helper, and a
 * disk writer over the arguments' params, all tagged with the EFFECT source type.
 */
package com.ss.ugc.effectplatform.fetcher

import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.disk.DiskEffectWriter
import com.ss.ugc.effectplatform.disk.EffectRequestBuilder
import com.ss.ugc.effectplatform.disk.EffectSourceType
import com.ss.ugc.effectplatform.disk.FetchCallbackHelper
import com.ss.ugc.effectplatform.task.EffectFetchTask
import com.ss.ugc.effectplatform.task.SyncTask
import com.ss.ugc.effectplatform.task.model.EffectList

class EffectFetcher(@JvmField val effectConfig: EffectConfig) : EffectFetchable {

    override fun fetchEffect(arguments: ItemHost): SyncTask<EffectList> {
        // value!! throws if no network client is set, so the config must hold one before
        // fetchEffect is called.
        val builder = EffectRequestBuilder.Builder()
                .resourceProvider(effectConfig.networkClient.value!!)
                .callbackHelper(FetchCallbackHelper(arguments, effectConfig))
                .effectWriter(DiskEffectWriter(arguments.params))
                .sourceType(EffectSourceType.EFFECT)

        return EffectFetchTask(arguments, builder.build(), effectConfig)
    }
}
