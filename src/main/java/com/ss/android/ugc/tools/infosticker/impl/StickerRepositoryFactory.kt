/*
 * Assembles a StickerRepository, filling each part that has no supplier with a default built from
 * the effect fetcher and the panel suppliers. One filter instance is shared by the loader, the
 * state model and the repository. One StickerLoader serves both as the repository's downloader and
 * as the state model's in-progress check, so download state and displayed state agree.
 */
package com.ss.android.ugc.tools.infosticker.impl

import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.download.api.DownloadObserver
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher
import com.ss.android.ugc.tools.infosticker.callback.EffectFilter
import com.ss.android.ugc.tools.infosticker.callback.EffectSourceApi
import com.ss.android.ugc.tools.infosticker.callback.InfoStickerListener
import com.ss.android.ugc.tools.infosticker.repository.callback.StickerDownloadExecutor
import com.ss.android.ugc.tools.infosticker.callback.StickerStateInfo
import com.ss.android.ugc.tools.infosticker.model.EffectCategorySource
import com.ss.android.ugc.tools.infosticker.model.StickerRepositoryFactoryApi

class StickerRepositoryFactory(
    val effectPlatform: () -> EffectFetcher,
    private val stickerPanelSupplier: () -> String,
    private val emojiPanelSupplier: () -> String
) : StickerRepositoryFactoryApi {
    var fileServiceSupplier: (() -> DownloadObserver<Effect, StickerStateInfo>)? = null
    private var fileServiceSupplier2: (() -> EffectFilter?)? = null
    private var dataFetcherSupplier: (() -> InfoStickerListener?)? = null
    private var downloaderSupplier: (() -> StickerDownloadExecutor)? = null
    private var concurrency: Int? = null
    private var emojiDataSourceSupplier: (() -> EffectSourceApi?)? = null
    private var emojiPageSize: Int? = null

    override fun build():EffectCategorySource {
        // Each build invokes the suppliers again and creates new instances. For the filter, the
        // data fetcher and the emoji source, a supplier that returns null also falls back to the
        // default.
        val fileService = fileServiceSupplier2?.invoke() ?: FileServiceImpl(effectPlatform)
        val downloader = downloaderSupplier ?: DefaultDownloaderSupplier(this)
        // The defaults are three concurrent downloads and 75 effects per emoji page.
        val concurrency = concurrency ?: 3
        val loader = StickerLoader(
            fileService,
            downloader,
            concurrency
        )
        // The observer is attached only when fileServiceSupplier is set, and that supplier is
        // invoked once per build.
        fileServiceSupplier?.let {
            loader.setObserver(it())
        }
        val state = StickerStateModel(fileService, loader)
        val fetcher = dataFetcherSupplier?.invoke() ?: PanelFetcher(effectPlatform, stickerPanelSupplier)
        val pageSize = emojiPageSize ?: 75
        val emojiDataSource = emojiDataSourceSupplier?.invoke()?: PanelEffectSource(effectPlatform, emojiPanelSupplier, pageSize)
        return StickerRepository(fetcher, state, emojiDataSource, loader, fileService)
    }
}
