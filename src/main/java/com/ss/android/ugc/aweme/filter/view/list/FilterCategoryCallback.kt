package com.ss.android.ugc.aweme.filter.view.list

import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse

/**
 * Receives the loaded categories, each mapped to its filter items.
 */
interface FilterCategoryCallback {
    /**
     * Called when the filter categories have been loaded.
     */
    fun onCategoriesLoaded(categories: Map<EffectCategoryResponse, List<FilterItem>>)
}
