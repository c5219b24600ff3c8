/*
 * Assembles the sticker repository for one panel from the effect platform, a music fetcher and
 * default categories. Each read of repository builds a new EffectStickerRepository with its own
 * stores, so a caller should keep the result rather than read it again. Most parts are lazy and
 * are created only when first used. Within one read, the category store, pin handler and
 * post-processor are single instances handed to several consumers. The downloader settings are
 * read when the downloader is first built, not when this provider is made.
 */
package com.ss.android.ugc.aweme.sticker.repository

import com.ss.android.ugc.aweme.sticker.filter.EffectFilter
import com.ss.android.ugc.aweme.sticker.repository.api.EffectCache
import com.ss.android.ugc.aweme.sticker.repository.api.EffectSelector
import com.ss.android.ugc.aweme.sticker.repository.api.MusicFetcher
import com.ss.android.ugc.aweme.sticker.repository.api.RepositoryProvider
import com.ss.android.ugc.aweme.sticker.repository.api.StickerRepository
import com.ss.android.ugc.aweme.sticker.repository.internals.core.CategoryStore
import com.ss.android.ugc.aweme.sticker.repository.internals.core.EffectRepositoryHost
import com.ss.android.ugc.aweme.sticker.repository.internals.core.EffectStickerRepository
import com.ss.android.ugc.aweme.sticker.repository.internals.effects.PinRequestHandler
import com.ss.android.ugc.aweme.sticker.repository.internals.download.EffectDownloader
import com.ss.android.ugc.aweme.sticker.repository.internals.download.EffectFileCache
import com.ss.android.ugc.aweme.sticker.repository.internals.download.EffectResultCache
import com.ss.android.ugc.aweme.sticker.repository.internals.download.StickerEffectCallback
import com.ss.android.ugc.aweme.sticker.repository.internals.favorite.FavoriteListModel
import com.ss.android.ugc.aweme.sticker.repository.internals.favorite.FavoriteStickerModel
import com.ss.android.ugc.aweme.sticker.repository.internals.favorite.FavoriteStickerRepository
import com.ss.android.ugc.aweme.sticker.repository.internals.impl.CategoryFetchModel
import com.ss.android.ugc.aweme.sticker.repository.internals.impl.PanelFetchModel
import com.ss.android.ugc.aweme.sticker.repository.internals.postprocessor.DefaultCategoryPostProcessor
import com.ss.android.ugc.aweme.sticker.repository.internals.store.EffectStore
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher

class StickerRepositoryImpl(
    val panel: String,
    val effectPlatform: EffectFetcher,
    val musicFetcher: MusicFetcher,
    private val defaultCategories: List<EffectCategoryModel>
) : RepositoryProvider {
    /**
     * Passed to EffectDownloader as its second argument, using the value current when the
     * downloader is first built.
     */
    var maxStickerCount = 5

    var effectFilter: EffectFilter? = null

    /**
     * Registered as an observer on the downloader when it is built; null registers none.
     */
    var downloadListener: StickerEffectCallback? = null

    /**
     * When set, called on each read of repository in place of the default EffectFileCache.
     */
    private var fileServiceProvider: (() -> EffectCache)? = null

    /**
     * When set, replaces the default factory and is called once, when the downloader is first
     * built.
     */
    private var downloaderProvider: (() -> EffectSelector)? = null

    override val repository: StickerRepository get() {
        val stickerStore = lazy {
            EffectStore(effectPlatform)
        }
        val panelRepository = lazy {
            FavoriteStickerRepository(
                FavoriteStickerModel(panel, effectPlatform),
                FavoriteListModel(panel, effectPlatform)
            )
        }
        val postProcessor = lazy {
            DefaultCategoryPostProcessor()
        }
        val categories = lazy {
            CategoryStore(postProcessor.value)
        }

        val pinRequestHandler = lazy {
            PinRequestHandler()
        }

        // Built eagerly on each read, unlike the lazy parts, and passed both to the default
        // downloader factory and to the repository.
        val fileService = fileServiceProvider?.invoke() ?: run {
            val fetcher = effectPlatform
            EffectFileCache {
                fetcher
            }
        }

        // A factory rather than a value, so effectFilter is read only when the downloader lazy
        // first runs.
        val downloaderInternal = downloaderProvider ?: {
            // Without a configured filter no effect is filtered out.
            val filter = effectFilter ?: object : EffectFilter {
                override fun isFiltered(effect: Effect) = false
            }
            EffectResultCache(fileService, { musicFetcher }, filter, { effectPlatform })
        }

        val downloader = lazy {
            EffectDownloader(downloaderInternal(), maxStickerCount).apply {
                downloadListener?.let { listener ->
                    registerObserver(listener)
                }
            }
        }
        // categories, pinRequestHandler and postProcessor go both to the host and directly to the
        // repository, as the same lazy holders.
        return EffectStickerRepository(
            panel,
            effectPlatform,
            CategoryFetchModel(panel, effectPlatform, postProcessor),
            PanelFetchModel(panel, effectPlatform),
            EffectRepositoryHost(categories, pinRequestHandler, postProcessor, defaultCategories),
            panelRepository,
            stickerStore,
            downloader,
            fileService,
            categories,
            pinRequestHandler,
            postProcessor
        )
    }
}
