package com.ss.android.ugc.aweme.tools.beauty.service

import com.google.gson.Gson
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import com.ss.android.ugc.aweme.tools.beautycore.service.BeautyServiceImpl
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher

/** Builds a host's beauty manager: the beauty core's service over the app's effect fetcher. */
object BeautyManagerFactory {
    /**
     * [key] names the panel's kept choices; [dataSource] keeps them; [onLoaded] runs once the
     * panel's categories are loaded.
     */
    @JvmStatic
    fun create(key: String, config: BeautyFilterConfig, dataSource: BeautyDataSource, onLoaded: () -> Unit): BeautyManager {
        val watch = ChannelLoadWatch(ServiceManager.get().getService(EffectFetcher::class.java))
        val service = BeautyServiceImpl.Builder()
            .setPanelKey(key)
            .setEffectProvider { watch }
            .setFilterConfig(config)
            .setGson(Gson())
            .setPersistenceManager(dataSource)
            .build()
        return BeautyManager(ComposerBeautyService(service, dataSource, watch), onLoaded)
    }
}
