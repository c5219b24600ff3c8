/*
 * Declares the contract of the beauty panel: applying, enabling and removing composer beauties,
 * reading and writing per-category effect values, showing the panel for a gender, and exposing
 * panel state as SafeMutableLiveData holders for observers. Two nested interfaces complete it:
 * CategoryListener receives category list changes and diffs, and FilterChecker judges categories
 * against a BeautyFilterConfig, with BeautyFilterChecker as one implementation.
 */
package com.ss.android.ugc.aweme.tools.beautycore.download

import com.ss.android.ugc.aweme.tools.beautycore.BeautyCategory
import com.ss.android.ugc.aweme.tools.beautycore.BeautyCategoryExtra
import com.ss.android.ugc.aweme.tools.beautycore.BeautyGender
import com.ss.android.ugc.aweme.tools.beautycore.service.BeautyFilterConfig
import com.ss.android.ugc.aweme.tools.beautycore.service.BeautyService
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty
import com.ss.android.ugc.aweme.tools.beautydepencd.common.data.BeautyPanelItem
import com.ss.android.ugc.aweme.tools.beautydepencd.common.utils.SafeMutableLiveData

/**
 * 美颜面板的状态与操作接口。
 */
interface BeautyController{

    fun apply(beauty: ComposerBeauty)

    fun setPanelVisible(isVisible: Boolean, gender: BeautyGender)

    fun setEnabled(beauty: ComposerBeauty, enabled: Boolean)

    fun selectCategory(categoryId: String)

    fun reportMissingFilter(beauty: ComposerBeauty)

    fun getFilterNames(): SafeMutableLiveData<List<Pair<String, Int>>>

    fun getCategories(): List<BeautyCategory>
    fun getResourcePath(beauty: ComposerBeauty): String?
    fun getEffectValue(
        beauty: ComposerBeauty,
        categoryId: String,
        defaultValue: Float
    ): Float

    fun setEffectValue(
        beauty: ComposerBeauty,
        categoryId: String,
        value: Float
    )

    fun removeEffect(beauty: ComposerBeauty)

    fun isSupported(beauty: ComposerBeauty): Boolean

    /**
     * Returns null or a list of panel items; both flags default to false, so a one-argument call
     * is the same as passing false for each.
     */
    fun getCategoryItems(beauty: ComposerBeauty,ignoreTypeFilter: Boolean=false,ignoreSupportFilter: Boolean=false): List<BeautyPanelItem>?

    fun applyWithListener(beauty: ComposerBeauty, listener: CategoryListener?)

    fun setFilterCallback(callback: FilterTagReporter.ItemHost)

    fun setEffectCallback(categoryId: String?, callback: BeautyService.PanelCallback?)

    /**
     * Returned as a UniqueList, so each item appears once and re-adding an item moves it to the
     * end.
     */
    fun getDisplayList(): UniqueList<BeautyPanelItem>

    fun getComposerLiveData(): SafeMutableLiveData<ComposerBeauty>

    fun getLoadingState(): SafeMutableLiveData<Boolean>

    /**
     * Unlike getLoadingState, this holder is nullable, so callers must handle a missing download
     * state.
     */
    fun getDownloadState(): SafeMutableLiveData<Boolean>?

    fun getCategoryLiveData(): SafeMutableLiveData<List<BeautyPanelItem>?>?

    fun getFilterChecker(): BeautyDownloadManager?

    fun getFilterConfig(): BeautyFilterConfig

    interface CategoryListener {
        fun onCategoriesChanged(beautyCategoryData: List<BeautyPanelItem>, position: Int)
        /**
         * Receives the old and new item lists together with a gender given as an Int rather than a
         * BeautyGender.
         */
        fun onCategoriesDiff(
            older: List<BeautyPanelItem>,
            newer: List<BeautyPanelItem>,
            gender: Int
        )

    }

    interface FilterChecker {
        fun matchesList(config: BeautyFilterConfig, categories: List<BeautyCategory>): Boolean

        /**
         * 判断 [BeautyCategoryExtra] 的 AB 分组是否符合 [config] 约束。
         */
        fun matchesExtra(config: BeautyFilterConfig, extra: BeautyCategoryExtra): Boolean

        fun matchesRegion(config: BeautyFilterConfig, extra: BeautyCategoryExtra): Boolean
    }

}
