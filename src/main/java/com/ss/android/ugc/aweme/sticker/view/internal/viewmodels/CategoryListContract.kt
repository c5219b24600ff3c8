package com.ss.android.ugc.aweme.sticker.view.internal.viewmodels

import androidx.lifecycle.LiveData
import com.ss.android.ugc.aweme.sticker.repository.request.EffectFetchRequest
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel
import com.ss.android.ugc.tools.view.widget.state.ListLoadState

/** The sticker panel's categories as its tabs and pages read them. */
interface CategoryListContract {
    /** The tab opened first. */
    val selectedIndex: Int

    /** True once the first tab has been chosen. */
    val initialSelectionDoneData: LiveData<Boolean>

    /** Whether the categories are loading, failed or shown. */
    val loadStateData: LiveData<ListLoadState>

    val categories: LiveData<List<EffectCategoryModel>>

    /** Downloads the sticker of the request. */
    fun fetchEffects(request: EffectFetchRequest)

    /** Follows the panel's category list as it loads. */
    fun observePanelInfo()

    /** Loads the categories again (after a failure). */
    fun loadCategories()
}
