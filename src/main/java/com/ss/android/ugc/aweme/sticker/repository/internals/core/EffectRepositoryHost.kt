/*
 * Turns the repository's result streams into the LiveData the lists read. attachStreams must run
 * before start, because start asks for the panel info through the streams. Each category answer is
 * kept raw in loaded, and republish builds the page that is shown from it. Because of this, a new
 * pin or panel operator can rebuild a page without fetching it again. Every effect that is
 * published or handed in goes into knownEffects, which findEffect and loadedEffects read.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ss.android.ugc.aweme.mvp.model.Resource
import com.ss.android.ugc.aweme.sticker.repository.api.ErrorResult
import com.ss.android.ugc.aweme.sticker.repository.api.PanelRepository
import com.ss.android.ugc.aweme.sticker.repository.api.PostProcessor
import com.ss.android.ugc.aweme.sticker.repository.api.Result
import com.ss.android.ugc.aweme.sticker.repository.api.LoadedEffectCache
import com.ss.android.ugc.aweme.sticker.repository.api.SuccessResult
import com.ss.android.ugc.aweme.sticker.repository.internals.StickerRepositoryHost
import com.ss.android.ugc.aweme.sticker.repository.internals.StickerRepositoryStreams
import com.ss.android.ugc.aweme.sticker.repository.internals.effects.PinRequestHandler
import com.ss.android.ugc.aweme.sticker.repository.request.CategoryRequest
import com.ss.android.ugc.aweme.sticker.repository.request.PanelInfoRequest
import com.ss.android.ugc.aweme.sticker.repository.request.PinStickerRequest
import com.ss.android.ugc.effectmanager.effect.model.CategoryEffectModel
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel
import com.ss.android.ugc.effectmanager.effect.model.PanelInfoModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.ConcurrentHashMap

/**
 * The panel's categories and stickers as the lists read them, made from the repository's streams:
 * the panel info (its tabs, the default categories until it loads), each category's page with the
 * pinned stickers at their place in the default category and each category's operations applied.
 * Runs on the main thread.
 */
internal class EffectRepositoryHost(
    private val categories: Lazy<CategoryStore>,
    private val pinRequestHandler: Lazy<PinRequestHandler>,
    private val postProcessor: Lazy<PostProcessor>,
    private val defaultCategories: List<EffectCategoryModel>
) : StickerRepositoryHost {

    /**
     * Null until attachStreams runs; before that, the streams?. calls in start and categoryEffects
     * request nothing.
     */
    private var streams: StickerRepositoryStreams? = null
    private val disposables = CompositeDisposable()
    private val panelInfo = MutableLiveData<Resource<PanelInfoModel>>()
    /**
     * One LiveData per category key, made on first use by liveCategory and then kept, so observers
     * keep the same object across reloads.
     */
    private val categoryEffects = HashMap<String, MutableLiveData<Resource<CategoryEffectModel>>>()
    /** Each category's page as the server gave it. */
    private val loaded = HashMap<String, CategoryEffectModel>()
    /**
     * One operator per panel id; a later operator with the same id replaces the earlier one.
     */
    private val operators = HashMap<String, PanelRepository.Panel>()
    /**
     * Kept sorted by descending priority, which is the order republish applies them in.
     */
    private val pins = ArrayList<PinStickerRequest>()
    /**
     * Each LoadedEffectCache that is handed out holds this same map, so it also sees effects added
     * later.
     */
    private val knownEffects = ConcurrentHashMap<String, Effect>()
    private var started = false

    override fun attachStreams(streams: StickerRepositoryStreams) {
        this.streams = streams
        pinRequestHandler.value.bindStreams(streams)
        // Every subscription observes on the main thread, so all of this class's state is touched
        // only there.
        disposables.add(streams.panelInfoResults.observeOn(AndroidSchedulers.mainThread()).subscribe(::onPanelInfo))
        disposables.add(streams.panelResultsByKey.observeOn(AndroidSchedulers.mainThread())
            .subscribe { (key, result) -> onCategory(key, result) })
        disposables.add(streams.panelStream.observeOn(AndroidSchedulers.mainThread()).subscribe { operator ->
            operators[operator.panelId] = operator
            // Does nothing until the category's page has loaded, because republish returns early
            // when loaded has no entry for the key.
            republish(operator.panelId)
        })
        disposables.add(pinRequestHandler.value.requests.observeOn(AndroidSchedulers.mainThread()).subscribe { pin ->
            pins.add(pin)
            // The sort is stable, so pins with equal priority keep the order they arrived in.
            pins.sortByDescending { it.priority }
            // Only the default category shows pins, so only its page is rebuilt.
            defaultCategoryKey()?.let { republish(it) }
        })
    }

    /** Loads the panel info, once. */
    override fun start() {
        // Idempotent, because panelInfo() calls this on every read.
        if (started) return
        started = true
        // Puts the default categories in as tabs, so there are tabs before the server answers.
        categories.value.update(defaultCategories)
        panelInfo.value = Resource.loading()
        streams?.requestPanelInfo(PanelInfoRequest())
    }

    /**
     * The answer to the request made in start, or to any later panel info load, arrives here.
     */
    private fun onPanelInfo(result: Result<*>) {
        if (result is ErrorResult) {
            // The categories stay as they were: the defaults, or those of the last successful
            // load.
            panelInfo.value = Resource.error(result.unwrap())
            return
        }
        val info = result.unwrap() as PanelInfoModel
        categories.value.update(info.categoryList.orEmpty())
        // The model now carries the processed tabs, including the panel's own categories, not just
        // the server's list.
        info.categoryList = categories.value.categories()
        // The default category's page inside the panel info is handled like a category answer, but
        // only when both its key and its effects are non-empty.
        info.categoryEffectModel?.takeIf { !it.categoryKey.isNullOrEmpty() && !it.effects.isNullOrEmpty() }?.let {
            loaded[it.categoryKey] = it
            republish(it.categoryKey)
        }
        panelInfo.value = Resource.success(info)
    }

    private fun onCategory(key: String, result: Result<*>) {
        val live = liveCategory(key)
        if (result is ErrorResult) {
            // The raw page from an earlier success stays in loaded, so a later pin or operator can
            // still rebuild it.
            live.value = Resource.error(result.unwrap())
            return
        }
        loaded[key] = result.unwrap() as CategoryEffectModel
        republish(key)
    }

    /**
     * Example: when the cached panel info's key is "", takeIf gives null, so the first tab's key
     * is used; the result is null when there is no info and no tab.
     */
    private fun defaultCategoryKey(): String? {
        val info = streams?.panelCache?.panelInfo
        return info?.categoryEffectModel?.categoryKey?.takeIf { it.isNotEmpty() }
            ?: categories.value.categories().firstOrNull()?.key
    }

    /** Publishes the category's page again: a copy of the server's, with pins and operations applied. */
    private fun republish(key: String) {
        val page = loaded[key] ?: return
        val effects = page.effects.orEmpty().toMutableList()
        // Pins go only into the default category.
        if (key == defaultCategoryKey()) {
            for (pin in pins) {
                val ids = pin.effects.map { it.effectId }.toSet()
                // A pinned effect is first taken out wherever it stands, then put back at the
                // pin's index. Example: [A,B,C,D] with C pinned at 0 gives [A,B,D], then
                // [C,A,B,D].
                effects.removeAll { it.effectId in ids }
                // The index is clamped to the list. Example: index 9 on a three-item list becomes
                // 3, so the pin's effects are appended.
                effects.addAll(pin.pinIndex.coerceIn(0, effects.size), pin.effects)
            }
        }
        // Listeners get the same list that is published, so any change a listener makes to it
        // shows in the page.
        operators[key]?.listeners?.forEach { it.onEffectsLoaded(effects) }
        // A new model is built so the raw page in loaded stays unchanged and can be rebuilt again.
        val shown = CategoryEffectModel().apply {
            categoryKey = page.categoryKey
            this.effects = effects
            collectEffects = page.collectEffects
            bindEffects = page.bindEffects
            cursor = page.cursor
            sortingPosition = page.sortingPosition
            version = page.version
            setHasMore(page.hasMore)
        }
        shown.effects.forEach { knownEffects[it.effectId] = it }
        liveCategory(key).value = Resource.success(shown)
    }

    private fun liveCategory(key: String) = categoryEffects.getOrPut(key) { MutableLiveData() }

    override fun panelInfo(): LiveData<Resource<PanelInfoModel>> {
        start()
        return panelInfo
    }

    /** The category's stickers; a load starts when there are none yet, or when useCache is false. */
    override fun categoryEffects(categoryKey: String, useCache: Boolean): LiveData<Resource<CategoryEffectModel>> {
        val live = liveCategory(categoryKey)
        // With useCache, a page already in SUCCESS is returned as it is; a page that is loading,
        // has failed or was never asked for is requested again.
        if (!useCache || live.value?.state != Resource.LoadState.SUCCESS) {
            live.value = Resource.loading()
            streams?.requestCategoryEffects(CategoryRequest(categoryKey))
        }
        return live
    }

    /** Keeps the effects handed in (the children of pinned stickers) to be found by id. */
    override fun onEffectsLoaded(effects: MutableList<Effect>) {
        // A later effect with the same id replaces the earlier one.
        effects.forEach { knownEffects[it.effectId] = it }
    }

    override fun findEffect(id: String): Effect? = knownEffects[id]

    /** The stickers of the pages published so far, by effect id. */
    fun loadedEffects(): LoadedEffectCache = LoadedEffectCache(knownEffects)
}
