/*
 * Keeps one subject per kind of answer and exposes each one hidden as a stream. Each request
 * method calls the platform or a fetch model and pushes a SuccessResult or an ErrorResult into its
 * subject. The init block runs after the subjects are built: the host subscribes first, then
 * starts, which calls back into requestPanelInfo. Panel info answers also update lastPanelInfo,
 * which panelCache reads. Most collaborators are Lazy, so each is created the first time its
 * getter is read.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.core

import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.repository.CategoryRepository
import com.ss.android.ugc.aweme.sticker.repository.api.LoadedEffectCache
import com.ss.android.ugc.aweme.sticker.repository.api.DataSource2
import com.ss.android.ugc.aweme.sticker.repository.api.EffectCache
import com.ss.android.ugc.aweme.sticker.repository.api.EffectCategoryRepository
import com.ss.android.ugc.aweme.sticker.repository.api.EffectFetcher
import com.ss.android.ugc.aweme.sticker.repository.api.EffectStore
import com.ss.android.ugc.aweme.sticker.repository.api.ErrorResult
import com.ss.android.ugc.aweme.sticker.repository.api.PanelCache
import com.ss.android.ugc.aweme.sticker.repository.api.PanelRepository
import com.ss.android.ugc.aweme.sticker.repository.api.PostProcessor
import com.ss.android.ugc.aweme.sticker.repository.api.RequestHandler
import com.ss.android.ugc.aweme.sticker.repository.api.Result
import com.ss.android.ugc.aweme.sticker.repository.api.SuccessResult
import com.ss.android.ugc.aweme.sticker.repository.internals.StickerRepositoryStreams
import com.ss.android.ugc.aweme.sticker.repository.internals.download.EffectDownloader
import com.ss.android.ugc.aweme.sticker.repository.internals.effects.DefaultOperatorFactory
import com.ss.android.ugc.aweme.sticker.repository.internals.effects.PinRequestHandler
import com.ss.android.ugc.aweme.sticker.repository.internals.favorite.FavoriteStickerRepository
import com.ss.android.ugc.aweme.sticker.repository.internals.impl.CategoryFetchModel
import com.ss.android.ugc.aweme.sticker.repository.internals.impl.PanelFetchModel
import com.ss.android.ugc.aweme.sticker.repository.request.CategoryRequest
import com.ss.android.ugc.aweme.sticker.repository.request.EffectListRequest
import com.ss.android.ugc.aweme.sticker.repository.request.PanelInfoRequest
import com.ss.android.ugc.aweme.sticker.repository.request.PanelRequest
import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.SearchListener
import com.ss.android.ugc.effectmanager.effect.listener.k
import com.ss.android.ugc.effectmanager.effect.model.PanelInfoModel
import com.ss.android.ugc.effectmanager.effect.model.SearchEffectResponse
import com.ss.android.ugc.tools.effect.fetch.combine.toFetchException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * A sticker panel's repository: each request goes to the effect platform and its answer (a
 * SuccessResult, or an ErrorResult with the failure) to the stream of its kind; the host makes the
 * lists' categories of them. Built by StickerRepositoryImpl; the panel info loads when it is built.
 */
internal class EffectStickerRepository(
    private val panel: String,
    private val platform: com.ss.android.ugc.tools.effect.fetch.EffectFetcher,
    private val categoryFetchModel: CategoryFetchModel,
    private val panelFetchModel: PanelFetchModel,
    private val host: EffectRepositoryHost,
    private val favorites: Lazy<FavoriteStickerRepository>,
    private val fetcher: Lazy<EffectFetcher>,
    private val downloader: Lazy<EffectDownloader>,
    private val fileService: EffectCache,
    private val categories: Lazy<CategoryStore>,
    private val pinRequestHandler: Lazy<PinRequestHandler>,
    private val postProcessorLazy: Lazy<PostProcessor>
) : StickerRepositoryStreams, StickerDataManager.Repository {

    /**
     * Fed by DefaultOperatorFactory, so the host learns of each operator through panelStream.
     */
    private val operatorSubject = PublishSubject.create<PanelRepository.Panel>()
    /**
     * Serialized, so answers from fetch callbacks on different threads can be pushed at the same
     * time; as with any PublishSubject, only answers pushed after a subscriber subscribes reach
     * it.
     */
    private val categorySubject: Subject<Result<*>> = PublishSubject.create<Result<*>>().toSerialized()
    private val keyedSubject: Subject<Pair<String, Result<*>>> = PublishSubject.create<Pair<String, Result<*>>>().toSerialized()
    private val panelInfoSubject: Subject<Result<*>> = PublishSubject.create<Result<*>>().toSerialized()
    private val effectSubject: Subject<Result<*>> = PublishSubject.create<Result<*>>().toSerialized()

    @Volatile
    private var lastPanelInfo: PanelInfoModel? = null

    override val categoryCache: EffectCache get() = fileService
    override val effectFetcher: EffectFetcher get() = fetcher.value
    override val effectListener: DataSource2 get() = categories.value
    /**
     * Reads lastPanelInfo on every access, so callers always get the latest successful panel info.
     */
    override val panelCache: PanelCache = object : PanelCache {
        override val panelInfo: PanelInfoModel? get() = lastPanelInfo
    }
    override val requestHandler: RequestHandler get() = pinRequestHandler.value
    override val panelRepository: PanelRepository = DefaultOperatorFactory(operatorSubject)
    override val postProcessor: PostProcessor get() = postProcessorLazy.value
    override val effectStore: EffectStore get() = downloader.value
    override val stickerSource: EffectCategoryRepository get() = host

    override val panelStream: Observable<PanelRepository.Panel> get() = operatorSubject.hide()
    override val categoryResults: Observable<Result<*>> get() = categorySubject.hide()
    override val panelResultsByKey: Observable<Pair<String, Result<*>>> get() = keyedSubject.hide()
    override val panelInfoResults: Observable<Result<*>> get() = panelInfoSubject.hide()
    override val effectResults: Observable<Result<*>> get() = effectSubject.hide()

    /**
     * The order matters: start requests the panel info, and the answer on the PublishSubject is
     * only heard if the host subscribed first.
     */
    init {
        host.attachStreams(this)
        host.start()
    }

    /** Completes at once when the panel is the same; else once the panel info is loaded anew. */
    override fun updatePanel(panelId: String, lastPanelId: String): Completable {
        // Nothing is fetched when the panel has not changed.
        if (panelId == lastPanelId) return Completable.complete()
        // The result reaches the panel info stream before the Completable ends; doOnError does not
        // swallow a failure, so the Completable still fails and ignoreElements drops the model.
        return panelFetchModel.fetch(PanelInfoRequest(forceRefresh = true))
            .doOnNext { onPanelInfo(SuccessResult(it)) }
            .doOnError { onPanelInfo(ErrorResult(it)) }
            .ignoreElements()
    }

    /** Refreshes the panel's own categories and loads the panel info anew. */
    override fun refresh() {
        // The store first publishes its rebuilt categories with the old server list, then
        // publishes again when the new panel info arrives.
        categories.value.reload()
        requestPanelInfo(PanelInfoRequest(forceRefresh = true))
    }

    override fun requestCategoryEffects(request: CategoryRequest) {
        // Each answer is tagged with its category key, so the host's onCategory updates only that
        // category's LiveData.
        categoryFetchModel.fetch(request).subscribe(
            { keyedSubject.onNext(request.category to SuccessResult(it)) },
            { keyedSubject.onNext(request.category to ErrorResult(it)) })
    }

    /** Every effect of a panel, as its channel response. */
    override fun requestPanel(request: PanelRequest) {
        // The answer is the whole panel's channel response; failures are converted with
        // toFetchException before they are pushed.
        platform.fetchPanelEffects(request.panel, object : k {
            override fun onSuccess(result: Any?) {
                categorySubject.onNext(SuccessResult(result))
            }

            override fun a(e: d?) {
                categorySubject.onNext(ErrorResult(e.toFetchException()))
            }
        })
    }

    /** Searches the panel's effects; the answer is a SearchEffectResponse. */
    override fun requestEffectList(request: EffectListRequest) {
        platform.effectManager.searchEffect(panel, request.keyword, request.count, request.cursor, request.extraParams,
            object : SearchListener {
                override fun onSuccess(response: SearchEffectResponse?) {
                    // A null response counts as a failure, so subscribers always get a Result that
                    // can be unwrapped.
                    effectSubject.onNext(if (response != null) SuccessResult(response)
                    else ErrorResult(IllegalStateException("sticker search failed")))
                }

                override fun onFailure(e: EffectTask2?) {
                    // A failure that carries no exception gets a generic one instead.
                    effectSubject.onNext(ErrorResult(e?.exception ?: IllegalStateException("sticker search failed")))
                }
            })
    }

    override fun requestPanelInfo(request: PanelInfoRequest) {
        panelFetchModel.fetch(request).subscribe({ onPanelInfo(SuccessResult(it)) }, { onPanelInfo(ErrorResult(it)) })
    }

    private fun onPanelInfo(result: Result<*>) {
        (result.unwrap() as? PanelInfoModel)?.let { lastPanelInfo = it }
        // Emitted after lastPanelInfo is set, so a reader of panelCache reacting to this result
        // sees the new info.
        panelInfoSubject.onNext(result)
    }

    /**
     * Returns the same downloader as the effectStore property.
     */
    override fun effectStore(): EffectStore = downloader.value

    override fun localEffects(): EffectCache = fileService

    override fun categoryRepository(): CategoryRepository = host

    override fun favoriteRepository(): FavoriteStickerRepository = favorites.value

    /**
     * Each read makes a new wrapper around the host's known-effects map.
     */
    override val cache: LoadedEffectCache get() = host.loadedEffects()
}
