package com.ss.android.ugc.aweme.sticker.repository

import androidx.lifecycle.LiveData
import com.ss.android.ugc.aweme.mvp.model.Resource
import com.ss.android.ugc.effectmanager.effect.model.CategoryEffectModel
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel
import com.ss.android.ugc.effectmanager.effect.model.PanelInfoModel

/** A sticker panel's categories and the stickers of each, as loading resources. */
interface CategoryRepository {

    /** The panel's info: its category tabs and the stickers of its default category. */
    fun panelInfo(): LiveData<Resource<PanelInfoModel>>

    /** The stickers of one category; useCache lets a cached copy answer first. */
    fun categoryEffects(categoryKey: String, useCache: Boolean): LiveData<Resource<CategoryEffectModel>>

    /** The same as categoryEffects, under the name the shared-pool list uses. */
    fun getCategoryEffects(categoryKey: String, useCache: Boolean): LiveData<Resource<CategoryEffectModel>> =
        categoryEffects(categoryKey, useCache)

    companion object {
        /** The panel's categories in tab order; empty until the panel info has loaded. */
        @JvmStatic
        fun getCategories(repository: CategoryRepository): List<EffectCategoryModel> {
            // An ERROR resource carries its failure as data, so only a SUCCESS one is read.
            val info = repository.panelInfo().value?.takeIf { it.state == Resource.LoadState.SUCCESS }
            return info?.data?.categoryList ?: emptyList()
        }

        /** The same as getCategories. */
        @JvmStatic
        fun categoryList(repository: CategoryRepository): List<EffectCategoryModel> = getCategories(repository)
    }
}
