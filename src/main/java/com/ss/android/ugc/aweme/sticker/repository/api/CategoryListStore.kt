package com.ss.android.ugc.aweme.sticker.repository.api

import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel

/** The categories a panel adds to the server's tabs, each with its place and, maybe, its own fetcher. */
interface CategoryListStore {
    val categories: Map<String, StickerCategory>

    fun applyCategories(origin: MutableList<EffectCategoryModel>)

    fun releaseAll()
}
