/*
 * Shows the effects of one sticker category, driven by the repository's per-category LiveData.
 * loadCategory swaps which source is observed. The shared categoryObserver passes each non-null
 * resource to handleCategoryResult. That method maps the load state to emptyState and, on a
 * non-empty success, hands the list to showEffects. selectEffect looks up an id in the list that
 * was last published.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.ss.android.ugc.aweme.mvp.model.Resource
import com.ss.android.ugc.aweme.sticker.controller.StickerClickController
import com.ss.android.ugc.aweme.sticker.utils.StickerEffectUtils
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.view.internal.EffectLoader
import com.ss.android.ugc.effectmanager.effect.model.CategoryEffectModel
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.view.widget.state.ListLoadState

open class StickerListViewModel constructor(
    val lifecycleOwner2: LifecycleOwner,
    stickerDataManager: StickerDataManager,
    clickController: StickerClickController,
    tagHandler: EffectLoader
) : BaseStickerListViewModel(lifecycleOwner2, stickerDataManager, clickController, tagHandler) {

    override fun selectEffect(request: StickerRequest<Effect>): Effect? {
        // Returns null until effects has been published; after that, StickerEffectUtils.findEffect
        // does the lookup.
        return (effects.value ?: return null).let { list ->
            StickerEffectUtils.findEffect(stickerDataManager, list, request.effectId)
        }
    }

    open fun handleCategoryResult(wrapper: Resource<CategoryEffectModel>) {
        when (wrapper.state ?: return) {
            Resource.LoadState.LOADING -> {
                emptyState.value = ListLoadState.LOADING
            }
            Resource.LoadState.ERROR -> {
                emptyState.value = ListLoadState.ERROR
            }
            Resource.LoadState.SUCCESS -> {
                // A success with no data or no effect list counts as empty: emptyState becomes
                // EMPTY and effects keeps its previous value.
                val items = (wrapper.data?.effects ?: emptyList())
                when {
                    items.isEmpty() -> {
                        emptyState.value = ListLoadState.EMPTY
                    }
                    else -> {
                        emptyState.value = ListLoadState.NONE
                        showEffects(items)
                    }
                }
            }
        }
    }

    /**
     * Only the latest key stays observed; the earlier source is detached before the new one is observed.
     */
    override fun loadCategory(categoryKey: String) {
        categoryLiveData?.removeObserver(categoryObserver)
        val source = stickerDataManager.stickerRepository().categorySource()
            .categoryEffects(categoryKey, true)
        categoryLiveData = source
        source.observe(lifecycleOwner2, categoryObserver)
    }

    /**
     * The source currently observed; null until the first loadCategory call.
     */
    private var categoryLiveData: LiveData<Resource<CategoryEffectModel>>? = null

    /**
     * A single instance is kept so that removeObserver in loadCategory can detach it.
     */
    private val categoryObserver: Observer<Resource<CategoryEffectModel>> =
        Observer {
            it ?: return@Observer
            handleCategoryResult(it)
        }

    fun showEffects(effectList: List<Effect>) {
        // The effect source receives the items before effects is set, so it already holds them
        // when observers of effects run.
        getEffectSource().setItems(effectList)
        effects.value = effectList
    }
}
