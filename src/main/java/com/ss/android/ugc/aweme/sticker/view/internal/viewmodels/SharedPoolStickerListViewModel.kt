/*
 * Chooses the effect for a download request from the shared category list, treating the request's
 * third component as a category index and its position as the place within that category.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.viewmodels

import androidx.lifecycle.LifecycleOwner
import com.ss.android.ugc.aweme.sticker.click.StickerClickController
import com.ss.android.ugc.aweme.sticker.presenter.StickerDataManager
import com.ss.android.ugc.aweme.sticker.repository.CategoryRepository
import com.ss.android.ugc.aweme.sticker.util.StickerEffectUtils
import com.ss.android.ugc.aweme.sticker.view.internal.EffectLoader
import com.ss.android.ugc.effectmanager.effect.model.Effect

class SharedPoolStickerListViewModel(
    lifecycleOwner: LifecycleOwner,
    stickerDataManager: StickerDataManager,
    clickController: StickerClickController,
    tagHandler: EffectLoader
) : StickerListViewModel(lifecycleOwner, stickerDataManager, clickController, tagHandler) {
    override fun selectEffect(request: StickerRequest<Effect>): Effect? {
        val (_, position, categoryIndex) = request

        val categoryRepository = stickerDataManager.repository().categoryRepository()
        val categoryPairList = CategoryRepository.getCategories(categoryRepository)
        // Index 0 and any index at or beyond the list size give null; with three categories, only
        // 1 and 2 are looked up.
        return if (categoryIndex > 0 && categoryPairList.size > categoryIndex) {
            val key = categoryPairList[categoryIndex].key ?: return null
            // A missing key, missing data or an empty effect list each end in null instead of a
            // lookup.
            val effects = categoryRepository.getCategoryEffects(key, false)
                .value?.data
                ?.effects
                ?.takeIf {
                    it.isNotEmpty()
                } ?: return null
            StickerEffectUtils.findEffect(stickerDataManager, effects, position)
        } else {
            null
        }
    }
}
