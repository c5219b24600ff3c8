package com.ss.android.ugc.aweme.sticker.presenter

import com.ss.android.ugc.aweme.sticker.repository.CategoryRepository
import com.ss.android.ugc.aweme.sticker.repository.api.EffectCache
import com.ss.android.ugc.aweme.sticker.repository.api.EffectStore
import com.ss.android.ugc.aweme.sticker.repository.api.LoadedEffectCache
import com.ss.android.ugc.aweme.sticker.repository.api.EffectFetchRequest
import com.ss.android.ugc.aweme.sticker.repository.internals.favorite.FavoriteStickerRepository
import com.ss.android.ugc.aweme.sticker.repository.request.CategoryRequest
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener
import com.ss.android.ugc.effectmanager.effect.listener.PanelListener
import com.ss.android.ugc.effectmanager.effect.model.Effect

/**
 * What the sticker panel's lists and cells ask of the camera's sticker state: the sticker applied
 * now, the tab last open, the panel's categories, and the download of a sticker's package.
 */
interface StickerDataManager {

    /** The sticker applied on the camera now, or null. */
    val selectedEffect: Effect?
        get() = stickerState.effect

    /** The category tab the user last had open, or -1 when none was. */
    fun selectedCategoryIndex(): Int

    /** The sticker data the panel lists read. */
    fun stickerRepository(): StickerSource

    /** Downloads the sticker's package; the listener hears the start, the success and the failure. */
    fun downloadEffect(effect: Effect, listener: EffectFetchListener?)

    /** The sticker repository as the lists reach it. */
    fun repository(): Repository

    /** The sticker repository, under the name the call's sticker data reaches it by. */
    fun effectRepository(): Repository = repository()

    /** The effects of these ids from the panel's platform; the listener hears them as one list. */
    fun fetchEffectList(ids: List<String>, listener: PanelListener)

    /** The keyword search of the panel's stickers. */
    val repository: StickerSearchRepository

    /** The selected sticker of a multi-sticker's children. */
    val selectionModel: StickerSelectionModel

    /** The panel's state (the place of the sticker chosen in its list). */
    val panelStateHolder: StickerPanelStateHolder

    /** The sticker applied on the camera and its changes. */
    val stickerState: StickerState

    fun currentState(): StickerState = stickerState

    fun currentStickerState(): StickerState = stickerState

    /** The taps on the panel's stickers. */
    fun selectionEvents(): StickerSelectionEvents

    /** How the panel is set up. */
    fun config(): StickerDataConfig

    /** Loads a category's stickers anew. */
    fun categoryLoader(): CategoryLoader

    fun interface CategoryLoader {
        fun loadCategory(request: CategoryRequest)
    }

    /** The part of the sticker repository that the panel lists reach through the data manager. */
    interface StickerSource {
        fun categorySource(): CategoryRepository

        /** Downloads the sticker of the request. */
        fun fetchEffects(request: EffectFetchRequest)

        /** Loads the panel's categories anew. */
        fun refresh()
    }

    /** The sticker repository's parts: downloads, packages on the device, categories and favorites. */
    interface Repository {
        fun effectStore(): EffectStore

        fun localEffects(): EffectCache

        fun categoryRepository(): CategoryRepository

        fun categoryState(): CategoryRepository = categoryRepository()

        /** Loads a category's stickers anew, past the cache. */
        fun fetchCategory(request: CategoryRequest) {
            categoryRepository().categoryEffects(request.category, false)
        }

        fun favoriteRepository(): FavoriteStickerRepository

        /** The stickers loaded so far, by effect id. */
        val cache: LoadedEffectCache

        /** Tells whether a sticker's package is on the device. */
        fun downloadChecker(): DownloadChecker = DownloadChecker { it in localEffects() }
    }

    fun interface DownloadChecker {
        fun isDownloaded(effect: Effect): Boolean
    }
}
