package com.ss.android.ugc.aweme.sticker.presenter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.effect.listener.CompletionListener
import io.reactivex.functions.Action
import com.ss.android.ugc.aweme.sticker.repository.CategoryRepository
import com.ss.android.ugc.aweme.sticker.repository.StickerRepositoryImpl
import com.ss.android.ugc.aweme.sticker.repository.api.EffectFetchRequest
import com.ss.android.ugc.aweme.sticker.repository.api.MusicFetcher
import com.ss.android.ugc.aweme.sticker.repository.internals.StickerRepositoryStreams
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener
import com.ss.android.ugc.effectmanager.effect.listener.IEffectDownloadProgressListener
import com.ss.android.ugc.effectmanager.effect.listener.PanelListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel
import com.ss.android.ugc.tools.download.api.DownloadStatus
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The camera's sticker state for one sticker panel: the panel's repository (built on the effect
 * platform), the sticker applied now and the tab last open.
 */
class DefaultStickerDataManager @JvmOverloads constructor(
    val panel: String,
    private val platform: EffectFetcher,
    musicFetcher: MusicFetcher,
    defaultCategories: List<EffectCategoryModel> = emptyList()
) : StickerDataManager {

    /** The panel's repository with its result streams. */
    val streams: StickerRepositoryStreams =
        StickerRepositoryImpl(panel, platform, musicFetcher, defaultCategories).repository as StickerRepositoryStreams

    override val stickerState = StickerState()

    override val repository = StickerSearchRepository(streams) { repository().cache }

    private val selections = StickerSelectionEvents()

    override val selectionModel = StickerSelectionModel()

    override val panelStateHolder = StickerPanelStateHolder()

    override fun selectionEvents(): StickerSelectionEvents = selections

    /** The panel's set-up: by default its favorites tab, when the server lists one, is marked on the first collect. */
    var config = StickerDataConfig()

    override fun config(): StickerDataConfig = config

    override fun categoryLoader(): StickerDataManager.CategoryLoader =
        StickerDataManager.CategoryLoader { streams.stickerSource.categoryEffects(it.category, false) }

    /** The category tab the user last had open, or -1. */
    var categoryIndex: Int = -1

    override fun selectedCategoryIndex(): Int = categoryIndex

    override fun stickerRepository(): StickerDataManager.StickerSource = object : StickerDataManager.StickerSource {
        override fun categorySource(): CategoryRepository = streams.stickerSource

        override fun fetchEffects(request: EffectFetchRequest) {
            streams.effectStore.download(request, true).subscribe({}, {})
        }

        override fun refresh() = streams.refresh()
    }

    override fun repository(): StickerDataManager.Repository = streams as StickerDataManager.Repository

    override fun fetchEffectList(ids: List<String>, listener: PanelListener) =
        com.ss.android.ugc.aweme.sticker.repository.internals.store.EffectStore(platform).fetchEffectList(ids, null, listener)

    /** Downloads the sticker (with its music) through the repository's downloads, the listener on the main thread. */
    override fun downloadEffect(effect: Effect, listener: EffectFetchListener?) {
        streams.effectStore.download(EffectFetchRequest(effect), true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                when (event.state) {
                    DownloadStatus.PENDING -> listener?.onStart(effect)
                    DownloadStatus.START ->
                        (listener as? IEffectDownloadProgressListener)?.onProgress(effect, event.progress ?: 0, 0L)
                    DownloadStatus.SUCCESS -> listener?.onSuccess(event.result ?: effect)
                    DownloadStatus.FAILED -> listener?.onFail(effect, EffectTask2(event.exception))
                }
            }, { listener?.onFail(effect, EffectTask2(it as? Exception ?: RuntimeException(it))) })
    }

    /** Moves the panel to panelId (its info is loaded anew when it is another one); the listener hears the end. */
    fun updatePanel(panelId: String, listener: CompletionListener) {
        streams.updatePanel(panelId, panel).subscribe(NotifyCompleteAction(listener), { listener.onComplete() })
    }

    /**
     * Adapts a CompletionListener to an Rx Action, so the listener's onComplete runs wherever the
     * Action is run.
     */
    class NotifyCompleteAction(private val listener: CompletionListener) : Action {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun run() {
            // When PatchProxy reports the call as supported, return without notifying the
            // listener.
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 185693).isSupported) {
                return
            }
            listener.onComplete()
        }
    }
}
