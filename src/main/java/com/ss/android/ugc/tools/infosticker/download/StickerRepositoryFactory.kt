/*
 * Assembles a StickerRepository and gives each optional supplier or size that is null a default.
 * The file service is built first because the loader, the state fetcher and the repository all
 * receive that same instance. The loader then gets the download callback supplier, a concurrency
 * limit and, if one is supplied, an observer.
 */
package com.ss.android.ugc.tools.infosticker.download

import android.content.Context
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.tools.download.api.DownloadObserver
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher
import com.ss.android.ugc.tools.infosticker.callback.ProviderEffectCallback
import com.ss.android.ugc.tools.infosticker.callback.ProviderEffectSource
import com.ss.android.ugc.tools.infosticker.provider.callback.StickerFileService
import com.ss.android.ugc.tools.infosticker.model.ProviderEffectApi
import com.ss.android.ugc.tools.infosticker.provider.model.ProviderEffectApiFactory

import java.io.File

class StickerRepositoryFactory(
    private val context: Context,
    val effectPlatform: () -> EffectFetcher,
    private val providerNameSuppler: () -> String
) : ProviderEffectApiFactory {

  /* ---- 扩展配置项 ---- */
  private var listenerSupplier: (() -> DownloadObserver<ProviderEffect, Unit>)? = null
  private var fileServiceSupplier: (() -> StickerFileService)? = null
  private var downloaderSupplier: (() -> ProviderEffectCallback)? = null
  private var dataSourceSupplier: (() -> ProviderEffectSource)? = null
  private var querySize: Int? = null
  private var pageSize: Int? = null
  private var maxConcurrency: Int? = null

  override fun create(): ProviderEffectApi {
    // Default files live in an effect folder under the app's internal files directory, for example
    // filesDir/effect/<id>.gif.
    val fileService = fileServiceSupplier?.invoke()
      ?: LocalStickerFileService(File(context.filesDir, "effect").absolutePath)

    // By default the supplier creates a new EffectStickerDownloader on each invocation, and the
    // concurrency limit is 3 when maxConcurrency is null.
    val downloader = StickerFileLoader(fileService, downloaderSupplier
        ?: { EffectStickerDownloader(effectPlatform) }, maxConcurrency ?: 3).also {
      // The observer is attached only when a listener supplier is set.
      listenerSupplier?.invoke()?.let(it::setObserver)
    }

    val stateFetcher = StickerStateFetcher(downloader, fileService)
    // Page and query sizes each default to 30. A custom data source does not use either value.
    val dataSource = dataSourceSupplier?.invoke()
      ?: EffectStickerDataSource(effectPlatform, providerNameSuppler, pageSize
          ?: 30, querySize ?: 30)

    return StickerRepository(dataSource, stateFetcher, downloader, fileService)
  }
}
