/*
 * Keeps one effect configuration and one EffectManager for each region string. Each is created
 * lazily under the registry's lock and then cached for the life of the process. The downloader
 * factory and the builder interceptor are read only when a region's configuration is first built.
 * To have any effect, they must be set before that region is first requested. getEffectManager
 * gets a fetcher from EffectFetcherHolder and then a configuration, which may already be cached
 * from an earlier getConfiguration call.
 */
package com.ss.android.ugc.effectconfig

import android.content.Context
import android.os.Build
import com.ss.android.ugc.cut_android.FilePathProvider
import com.ss.android.ugc.effectmanager.EffectConfiguration
import com.ss.android.ugc.effectmanager.EffectManager
import com.ss.android.ugc.effectmanager.common.network.EffectDownloader
import com.ss.android.ugc.effectmanager.effect.fetcher.EffectFetcher
import com.ss.android.ugc.effectmanager.link.model.host.Host
import com.ss.android.vesdk.VESDK
import java.io.File

object EffectRegistry {

    /**
     * Defaults to the shared Downloader object; it is invoked once for each newly built
     * configuration.
     */
    private var fetcherFactory: () -> EffectDownloader = { Downloader }

    private val configs: MutableMap<String, EffectConfiguration> = mutableMapOf()

    /**
     * Optional hook that can change the builder before build; when it is null, the defaults stay
     * as they are.
     */
    private var interceptor: ((EffectConfiguration.EffectConfigurationBuilder) -> Unit)? = null

    private val effectManagers: MutableMap<String, EffectManager> = mutableMapOf()

    @JvmStatic
    fun setFetcherFactory(factory: () -> EffectDownloader) {
        fetcherFactory = factory
    }

    @JvmStatic
    fun setInterceptor(interceptor: (EffectConfiguration.EffectConfigurationBuilder) -> Unit) {
        this.interceptor = interceptor
    }

    /**
     * On a cache hit the effectFetcher argument is ignored; it only takes effect on the first call
     * for that region.
     */
    fun getConfiguration(context: Context, region: String, effectFetcher: EffectFetcher?): EffectConfiguration {
        synchronized(this@EffectRegistry) {
            // R.string.effect_api_host
            val sdkHost = context.getString(R.string.effect_api_host)
            val host = Host(sdkHost)
            // The ?: branch is a lambda that is invoked immediately, so building and caching run
            // only when the region is missing from configs.
            return configs[region] ?: {
                val cacheDir = FilePathProvider.getPath(context, FilePathProvider.FileType.EFFECT_MANAGER)
                val configuration = EffectConfiguration.EffectConfigurationBuilder()
                        .setChannel("online")
                        .setEffectSdkVersion(VESDK.getEffectSDKVer())
                        .setAppVersion("0")
                        .setSdkVersion("3.6.0")
                        .setAccessKey("YOUR_EFFECT_ACCESS_KEY")
                        .setPlatform("android")
                        .setDeviceType(Build.MODEL)//modelname
                        .setDeviceId("0")
                        .setEffectDir(File(cacheDir))
                        .setCallback(EffectDownloadCallback)
                        .setDownloader(fetcherFactory())
                        .setHosts(mutableListOf(host))
                        .setContext(context)
                        .setRetryCount(3)
                        .setRegion(region)
                        .setEffectFetcher(effectFetcher)

                // The interceptor runs after every default is set, so whatever it sets replaces
                // those defaults.
                interceptor?.invoke(configuration)
                configuration.build().also {
                    configs[region] = it
                }

            }.invoke()
        }

    }

    fun getEffectManager(context: Context, region: String): EffectManager {
        synchronized(this@EffectRegistry) {
            // Example: the first call for "us" gets the shared fetcher, then builds and caches the
            // "us" configuration and manager; a second call for "us" returns that same manager.
            return effectManagers[region] ?: {
                val effectFetcher = EffectFetcherHolder.getEffectFetcher(context)
                val config = getConfiguration(context, region, effectFetcher)
                EffectManager().apply { setEffectConfiguration(config) }.also { effectManagers[region] = it }
            }.invoke()
        }
    }


}
