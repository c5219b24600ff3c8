/*
 * Builds the process-wide downloadable-model support on first use and returns its effect fetcher.
 * The holder's lock covers both the isInitialized check and the initialize call, so concurrent
 * callers cannot initialize it twice. EffectRegistry.getEffectManager calls this method while it
 * holds the registry's lock. It then passes the returned fetcher to getConfiguration.
 */
package com.ss.android.ugc.effectconfig

import android.content.Context
import android.os.AsyncTask
import android.os.Build
import com.ss.android.ugc.cut_android.FilePathProvider
import com.ss.android.ugc.effectmanager.DownloadableModelSupport
import com.ss.android.ugc.effectmanager.LoadPolicy
import com.ss.android.ugc.effectmanager.config.EffectConfigBuilder
import com.ss.android.ugc.effectmanager.config.Environment
import com.ss.android.ugc.effectmanager.effect.fetcher.EffectFetcher
import com.ss.android.ugc.effectmanager.link.model.host.Host
import com.ss.android.vesdk.VESDK

object EffectFetcherHolder {

    fun getEffectFetcher(context: Context): EffectFetcher {
            synchronized(this) {
                // R.string.effect_api_host
                val sdkHost = context.getString(R.string.effect_api_host)
                val host = Host(sdkHost)

                // Initialization happens once; later calls, even with another context, keep the
                // first configuration and only read the fetcher.
                if (!DownloadableModelSupport.isInitialized()) {

                    // The download strategy comes from EffectRegistry's "cn" configuration with a
                    // null fetcher, and that configuration stays cached under "cn" in the
                    // registry.
                    DownloadableModelSupport.initialize(EffectConfigBuilder()
                            .setAssetManager(context.assets)
                            .setCallback(EffectDownloadCallback)
                            .setDownloadListener(EffectDownloadCallback)
                            .setAppVersion("0")
                            .setRegion("cn")
                            .setAccessKey("YOUR_EFFECT_ACCESS_KEY")
                            .addHosts(mutableListOf(host))
                            .setChannel("online")
                            .setPattern("")
                            .setCacheDir(FilePathProvider.getPath(context, FilePathProvider.FileType.EFFECT_MANAGER_MODEL))
                            .setDownloader(Downloader)
                            .setDownloadStrategy(EffectRegistry.getConfiguration(context, "cn", null))
                            .setExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                            .setEnvironment(Environment.ONLINE)
                            .setLoadPolicy(LoadPolicy.ORIGIN)
                            .build())

                }
                // getInstance is read only after the initialization check, still inside the lock.
                return DownloadableModelSupport.getInstance().effectFetcher
            }

        }

}
