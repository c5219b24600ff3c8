/*
 * Keeps custom categories keyed by their model key and splices them into a fetched category list.
 * Adding a category whose key already exists replaces the earlier one.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.postprocessor

import com.ss.android.ugc.aweme.sticker.repository.api.CategoryListStore
import com.ss.android.ugc.aweme.sticker.repository.api.StickerCategory
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel

internal class DefaultCategoryPostProcessor : CategoryListStore {

    private val _customCategories = mutableMapOf<String, StickerCategory>()

    /**
     * This is a read-only view of the same backing map, so later addCategory calls show up here.
     */
    override val categories: Map<String, StickerCategory> = _customCategories

    fun addCategory(category: StickerCategory) {
        _customCategories[category.categoryModel.key] = category
    }

    /**
     * Inserts the custom categories into [origin] at their index, or appends them when the index is out of range.
     */
    override fun applyCategories(origin: MutableList<EffectCategoryModel>) {
        categories.values.forEach { category ->
            (category.index.takeIf { it in (0..origin.size) }?.let {
                origin.add(it, category.categoryModel)
            }) ?: origin.add(category.categoryModel)
        }
    }

    /**
     * Each category is refreshed but stays in the map.
     */
    override fun releaseAll() {
        _customCategories.values.forEach {
            it.refresh()
        }
    }

}
