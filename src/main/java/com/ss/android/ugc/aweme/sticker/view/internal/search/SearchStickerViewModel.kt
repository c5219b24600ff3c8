/*
 * Runs sticker searches and turns their results into list state. search stores the keyword, asks
 * the StickerDataManager repository to fetch, and observes the repository's result with this
 * object. Each Resource update sets emptyState to LOADING, NONE, EMPTY or ERROR. On a non-empty
 * success it moves the currently selected effect to the front, sets selectedFilter and passes the
 * list to showEffects. Loading a category does nothing, and effects are indexed by
 * SearchEffectIndexer.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.search

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.mvp.model.Resource
import com.ss.android.ugc.aweme.mvp.model.Resource.LoadState as State
import com.ss.android.ugc.aweme.sticker.click.StickerClickController
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.repository.request.EffectListRequest
import com.ss.android.ugc.aweme.sticker.view.internal.EffectLoader
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.ItemIndexer
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerListViewModel
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.SearchEffectResponse
import com.ss.android.ugc.tools.view.widget.state.ListLoadState

internal class SearchStickerViewModel(
    private val lifecycleOwner: LifecycleOwner,
    stickerDataManager: StickerDataManager,
    clickController: StickerClickController,
    tagHandler: EffectLoader
) : StickerListViewModel(lifecycleOwner, stickerDataManager, clickController, tagHandler),
    Observer<Resource<SearchEffectResponse>?>, SearchStickerListContract {

    /**
     * index of the selected effect in the search result, -1 if it is not in it
     */
    override var selectedFilter = -1
    /**
     * Only search sets it, so it holds the last searched keyword even while that search is still
     * loading.
     */
    override var keyword = ""
        private set

    override fun search(request: EffectListRequest) {
        if (PatchProxy.proxy(arrayOf<Any?>(request), this, changeQuickRedirect, false, 187995)
                .isSupported
        ) {
            return
        }
        // Stored before fetching, so it is already current when the result arrives.
        keyword = request.keyword
        stickerDataManager.repository.fetch(request)
        // Later searches call observe again with the same observer and owner. LiveData ignores
        // that repeat, so each result is delivered once.
        stickerDataManager.repository.result.liveData.observe(
            lifecycleOwner,
            this
        )
    }

    override fun loadCategory(categoryKey: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(categoryKey),
                this,
                changeQuickRedirect,
                false,
                187996
            ).isSupported
        ) {
            return
        }
        // no category
    }

    override fun createEffectSource(): ItemIndexer<Effect> {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            187994
        )
        return if (result.isSupported) {
            result.result as ItemIndexer<Effect>
        } else SearchEffectIndexer()
    }

    override fun onChanged(resource: Resource<SearchEffectResponse>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(resource), this, changeQuickRedirect, false, 187998)
                .isSupported
        ) {
            return
        }
        if (resource == null) {
            return
        }
        // A null state is ignored, the same as a null resource.
        when (resource.state ?: return) {
            State.LOADING ->
                emptyState.value = ListLoadState.LOADING
            State.SUCCESS -> {
                val response = resource.data
                // A null response and a null or empty effect list both end in EMPTY.
                val effects = if (response != null) response.effects as MutableList<Effect>? else null
                if (response != null && !effects.isNullOrEmpty()) {
                    emptyState.value = ListLoadState.NONE
                    val fromContext = stickerDataManager.selectedEffect
                    // A Robust patch for the reordering step runs in its place. In that case
                    // selectedFilter is left as it was, and the effects are shown in whatever
                    // order they are in then.
                    if (!PatchProxy.proxy(
                            arrayOf(
                                fromContext,
                                effects
                            ), this, changeQuickRedirect, false, 187997
                        )
                            .isSupported
                    ) {
                        if (fromContext != null) {
                            for ((i, effect) in effects.withIndex()) {
                                if (effect.effectId == fromContext.effectId) {
                                    // The return right after the move means iteration never
                                    // continues over the changed list. Example: effects [A, B, C]
                                    // with B selected become [B, A, C], and selectedFilter is 0.
                                    effects.removeAt(i)
                                    // The selected instance from the data manager is inserted, not
                                    // the matching instance from the response.
                                    effects.add(0, fromContext)
                                    selectedFilter = 0
                                    showEffects(effects)
                                    return
                                }
                            }
                        }
                        // Reached when nothing is selected or the selected effect is not among the
                        // results.
                        selectedFilter = -1
                    }
                    showEffects(effects)
                } else {
                    emptyState.value = ListLoadState.EMPTY
                }
            }
            State.ERROR -> {
                emptyState.value = ListLoadState.ERROR
            }
            else -> {
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
