/*
 * Loads a favorite sticker category and publishes it to the panel. loadCategory observes the
 * repository's LiveData for the key under the lifecycle owner. categoryObserver turns each
 * Resource update into an emptyState value. On success it also publishes the model through
 * effectsLiveData, which selectedFilter serves, and through the effect source and the effects
 * list. selectEffect scans that effects list for the next selectable sticker.
 */
package com.ss.android.ugc.aweme.tools.live.panel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.mvp.model.Resource
import com.ss.android.ugc.aweme.sticker.controller.StickerClickController
import com.ss.android.ugc.aweme.sticker.utils.StickerEffectUtils
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.view.internal.EffectLoader
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.BaseStickerListViewModel
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerRequest
import com.ss.android.ugc.aweme.tools.live.sticker.model.LiveFavoriteCategoryEffectModel
import com.ss.android.ugc.effectmanager.effect.model.CategoryEffectModel
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.view.widget.state.ListLoadState

class LiveFavoriteStickerListViewModel(
    private val lifecycleOwner: LifecycleOwner,
    stickerDataManager: StickerDataManager,
    clickController: StickerClickController,
    tagHandler: EffectLoader
) : BaseStickerListViewModel(lifecycleOwner, stickerDataManager,clickController,tagHandler), FavoriteStickerListContract {

    /**
     * Written only by categoryObserver on success; selectedFilter returns this same object.
     */
    val effectsLiveData = MutableLiveData<LiveFavoriteCategoryEffectModel>()
    override val selectedFilter: LiveData<LiveFavoriteCategoryEffectModel>
            get() = effectsLiveData

    /**
     * Returns the first effect after request.position that StickerEffectUtils reports as
     * selectable, or null. Example: position 2 with five effects checks only indices 3 and 4.
     */
    override fun selectEffect(request: StickerRequest<Effect>): Effect? {
        val result = PatchProxy.proxy(arrayOf<Any>(request), this, patchRedirect, false, 194733)
        if (result.isSupported) {
            return result.result as Effect?
        }
        val position = request.position
        val effects = effects.value
        // A null or empty list, or a position past the end, gives null. A position equal to the
        // size passes this check, but the loop range is then empty.
        if (effects.isNullOrEmpty() || effects.size < position) return null
        for (index in position + 1..effects.size - 1) {
            val effect = effects[index]
            if (StickerEffectUtils.isSelectable(stickerDataManager, effect)) {
                return effect
            }
        }
        return null
    }

    override fun loadCategory(categoryKey: String) {
        if (PatchProxy.proxy(arrayOf<Any>(categoryKey), this, patchRedirect, false, 194732).isSupported) {
            return
        }
        val repo = stickerDataManager.repository().categoryRepository()
        repo.categoryEffects(categoryKey, true).observe(lifecycleOwner, categoryObserver)
    }

    /**
     * Null resources are ignored, and a null state or any unlisted state changes nothing.
     */
    private val categoryObserver = Observer<Resource<CategoryEffectModel>> {
        it ?: return@Observer
        it.state?.let { state ->
            when (state) {
                Resource.LoadState.LOADING -> {
                    emptyState.value = ListLoadState.LOADING
                }
                Resource.LoadState.SUCCESS -> {
                    // A success whose data is not the favorite model is treated as an error and
                    // publishes nothing.
                    val effectStickerModel = it.data as? LiveFavoriteCategoryEffectModel ?: run {
                        emptyState.value = ListLoadState.ERROR
                        return@Observer
                    }
                    // A null effects list counts as empty, so the state becomes EMPTY.
                    val effects = (effectStickerModel.effects) ?: listOf<Effect>()
                    emptyState.value = when (effects.isEmpty()) {
                        true -> ListLoadState.EMPTY
                        false -> ListLoadState.NONE
                    }
                    // The model is set before the effect source and the effects list are updated.
                    effectsLiveData.value = effectStickerModel
                    getEffectSource().setItems(effects)
                    this.effects.value = effects
                }
                Resource.LoadState.ERROR -> {
                    emptyState.value = ListLoadState.ERROR
                }
                else -> {
                }
            }
        }
    }
    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
