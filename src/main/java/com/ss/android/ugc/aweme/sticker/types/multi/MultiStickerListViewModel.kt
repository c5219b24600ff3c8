/*
 * Backs the multi-sticker list by resolving a parent effect's child IDs against the repository's
 * in-memory effect cache and publishing the result. loadChildren sets emptyState and effects, and
 * selectEffect later reads whatever effects holds when a request arrives. Choosing the effect for
 * a request is delegated to a StickerEffectUtils extension on the data manager.
 */
package com.ss.android.ugc.aweme.sticker.types.multi

import androidx.lifecycle.LifecycleOwner
import com.ss.android.ugc.aweme.sticker.controller.StickerClickController
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.utils.StickerEffectUtils
import com.ss.android.ugc.aweme.sticker.view.internal.EffectLoader
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerListViewModel
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerRequest
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.view.widget.state.ListLoadState

internal class MultiStickerListViewModel(
    lifecycleOwner: LifecycleOwner,
    stickerDataManager: StickerDataManager,
    clickController: StickerClickController,
    tagHandler: EffectLoader
) : StickerListViewModel(lifecycleOwner, stickerDataManager, clickController, tagHandler), MultiStickerViewModel {

    /**
     * Returns null when no list has been published yet; with(StickerEffectUtils) only brings that
     * object's extension into scope for the call on stickerDataManager.
     */
    override fun selectEffect(request: StickerRequest<Effect>): Effect? {
        val list = effects.value ?: return null
        return with(StickerEffectUtils) {
            stickerDataManager.findChildFirstNotDownload(list, request.position)
        }
    }

    override fun loadChildren(parent: Effect) {
        val childrenIds = parent.children
        // A null or empty child list publishes EMPTY plus an empty list, which replaces children
        // left over from a previous parent.
        if (childrenIds.isNullOrEmpty()) {
            emptyState.value = ListLoadState.EMPTY
            effects.value = listOf()
            return
        }
        // Resetting to NONE keeps an earlier EMPTY from lingering once children exist.
        emptyState.value = ListLoadState.NONE
        val repository = stickerDataManager.repository
        val effectMap = repository.cache.mEffectMap
        val childrenEffect = arrayListOf<Effect>().apply {
            for (childrenId in childrenIds) {
                // IDs missing from the cache are skipped and the order is kept, e.g. children [a,
                // b, c] with only a and c cached yields [a, c]; if none are cached the list is
                // empty while the state stays NONE.
                val effect = effectMap[childrenId] ?: continue
                this.add(effect)
            }
        }
        showEffects(childrenEffect)
    }

    override fun loadCategory(categoryKey: String) {
    }
}
