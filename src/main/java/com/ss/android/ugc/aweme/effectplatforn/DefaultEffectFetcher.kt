/*
 * Adapts the effectmanager EffectFetcher interface by forwarding each fetch to the fetcher held by
 * DownloadableModelSupport.getInstance(). Before forwarding, it calls
 * NativeLibraryLoader.ensureLoaded().
 */
package com.ss.android.ugc.aweme.effectplatforn

import com.ss.android.ttve.nativePort.NativeLibraryLoader
import com.ss.android.ugc.effectmanager.DownloadableModelSupport
import com.ss.android.ugc.effectmanager.common.task.SyncTask
import com.ss.android.ugc.effectmanager.effect.fetcher.EffectFetcher
import com.ss.android.ugc.effectmanager.effect.fetcher.ItemHost
import com.ss.android.ugc.effectmanager.effect.model.response.EffectResponse

class DefaultEffectFetcher : EffectFetcher{

   /**
    * Captured once at construction, so this instance keeps the fetcher it saw then.
    */
   private val effectFetcher = DownloadableModelSupport.getInstance().effectFetcher

    override fun fetchEffect(arguments: ItemHost): SyncTask<EffectResponse> {
        NativeLibraryLoader.ensureLoaded()
        return effectFetcher.fetchEffect(arguments)
    }
}
