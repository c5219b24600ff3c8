package com.ss.android.ugc.aweme.sticker.repository.api

import com.ss.android.ugc.aweme.sticker.repository.CategoryRepository
import com.ss.android.ugc.effectmanager.effect.model.Effect

/**
 * The panel's categories and their stickers as the lists read them; the effects it is handed
 * (the children of pinned stickers) are kept to be found by id.
 */
interface EffectCategoryRepository : CategoryRepository, EffectListCallback {
    fun findEffect(id: String): Effect?
}
