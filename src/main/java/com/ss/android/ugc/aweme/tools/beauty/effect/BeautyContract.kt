package com.ss.android.ugc.aweme.tools.beauty.effect

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.ss.android.ugc.aweme.beauty.ComposerBeauty
import com.ss.android.ugc.aweme.dependence.beauty.data.BeautyItem
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import com.ss.android.ugc.aweme.tools.beauty.BeautyCategory
import com.ss.android.ugc.aweme.tools.beauty.BeautyCategoryExtra
import com.ss.android.ugc.aweme.tools.beauty.data.BeautyConfigFilter
import com.ss.android.ugc.aweme.tools.beauty.isCanUpdateComposerNode
import com.ss.android.ugc.aweme.tools.beauty.isExclusive
import com.ss.android.ugc.aweme.tools.beauty.service.BeautyFilterConfig
import com.ss.android.ugc.aweme.tools.beautycore.BeautyEffectUtils
import com.ss.android.ugc.aweme.tools.beautycore.download.BeautyEffectManager
import com.ss.android.ugc.aweme.tools.beautycore.download.BeautyServiceHolder
import com.ss.android.ugc.aweme.tools.beautycore.download.SelectDefaultCategory
import com.ss.android.ugc.aweme.tools.beautydepencd.common.utils.LiveDataUtils
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher

/** The older beauty package's contracts of its panel. */
interface BeautyContract {
    /** Decides whether fetched categories suit a panel's filter config (AB group, region, genders). */
    interface BeautyFilterPredicate {
        fun matchesAbGroup(config: BeautyFilterConfig, extra: BeautyCategoryExtra): Boolean

        fun isCategoryListValid(config: BeautyFilterConfig, list: List<BeautyCategory>): Boolean

        fun isRegionAllowed(config: BeautyFilterConfig, extra: BeautyCategoryExtra): Boolean
    }

    /** Hears which composer nodes the panel puts on the camera, and how a change replaces them. */
    interface PathCallback {
        fun onPathsSelected(paths: MutableList<BeautyItem>, i: Int)

        fun onPathsChanged(oldPaths: MutableList<BeautyItem>, newPaths: MutableList<BeautyItem>, i: Int)
    }

    /**
     * The older panel's data: the fetched categories (parsed by the beauty core's manager), the
     * composer nodes on the camera ([selectedNodes]), and what the panel observes: the option
     * chosen, the nodes, the categories, whether a face is needed and which option to redraw.
     */
    abstract class Repository {
        var categories: List<BeautyCategory> = emptyList()

        val selectedNodes = UniqueList<BeautyItem>()

        val selectedBeautyLiveData = MutableLiveData<ComposerBeauty>()

        val beautyListLiveData = MutableLiveData<List<BeautyItem>>()

        val categoriesLiveData = MutableLiveData<List<BeautyCategory>>()

        val faceDetectLiveData = MutableLiveData<Boolean>()

        /** An option whose download started, ended or failed: its row is drawn again. */
        val refreshLiveData = MutableLiveData<ComposerBeauty>()

        /** The filter config fetched categories are checked against. */
        var categoryKey = BeautyFilterConfig(-1, "", true)

        val resultValidator = ResultValidator(BeautyConfigFilter())

        val beautyValidator = BeautyValidator()

        val updateNotifier = UpdateNotifier()

        private val parser by lazy {
            BeautyEffectManager(BeautyServiceHolder(""), categoryKey, Gson()) {
                ServiceManager.get().getService(EffectFetcher::class.java)
            }
        }

        /** Categories are good enough when the config does not filter, or the predicate accepts them. */
        class ResultValidator(private val predicate: BeautyFilterPredicate) {
            fun isValid(config: BeautyFilterConfig, list: List<BeautyCategory>): Boolean =
                !config.enableFilter || predicate.isCategoryListValid(config, list)
        }

        /** An option's package is usable when it is a plain option or its config file is there. */
        class BeautyValidator {
            fun isValid(beauty: ComposerBeauty): Boolean = BeautyEffectUtils.isValidEffect(beauty)
        }

        inner class UpdateNotifier {
            fun notifyCategories(list: List<BeautyCategory>) = LiveDataUtils.updateValue(categoriesLiveData, list)

            fun notifyFaceDetect(needFace: Boolean) = LiveDataUtils.updateValue(faceDetectLiveData, needFace)
        }

        fun flattenCategories(responses: List<EffectCategoryResponse>): List<BeautyCategory> =
            parser.parseCategories(responses)

        fun saveCategories(list: List<BeautyCategory>) {
            categories = list
        }

        fun isBeautyDisabled(beauty: ComposerBeauty): Boolean = !beauty.enable

        /** The option's composer nodes: one per item of its extra, at the item's value. */
        fun collectItems(beauty: ComposerBeauty): List<BeautyItem> =
            beauty.beautifyExtra.items.orEmpty().map {
                BeautyItem(beauty.effect.effectId, beauty.effect.unzipPath ?: "", it.tag, it.value, beauty.effect.extra)
            }

        fun refreshBeauty(beauty: ComposerBeauty) = LiveDataUtils.updateValue(refreshLiveData, beauty)

        fun updateSelectedBeauty(beauty: ComposerBeauty) = LiveDataUtils.updateValue(selectedBeautyLiveData, beauty)

        /**
         * Puts the option's nodes on the camera, in place of its earlier ones; an exclusive option
         * also takes off the other options of its category or album.
         */
        fun applyBeauty(beauty: ComposerBeauty) {
            if (isBeautyDisabled(beauty) || !beautyValidator.isValid(beauty) || !isCanUpdateComposerNode(beauty)) {
                return
            }
            if (isExclusive(beauty)) {
                categories.firstOrNull { it.categoryResponse.id == beauty.categoryId }?.beautyList.orEmpty()
                    .flatMap { if (it.isCollectionType) it.childList.orEmpty() else listOf(it) }
                    .filter { it != beauty && (it.parentId ?: "") == (beauty.parentId ?: "") }
                    .forEach { other ->
                        selectedNodes.removeAll { it.effectId == other.effect.effectId }
                        other.setAdd2Nodes(false)
                    }
            }
            selectedNodes.removeAll { it.effectId == beauty.effect.effectId }
            selectedNodes.addAll(collectItems(beauty))
            beauty.setAdd2Nodes(true)
            LiveDataUtils.updateValue(beautyListLiveData, ArrayList(selectedNodes))
        }

        /** Selects the default category, and in each exclusive category its default option (or the first). */
        fun selectDefault(list: List<BeautyCategory>) {
            SelectDefaultCategory(list)
            list.filter { it.beautyCategoryExtra.exclusive }.forEach { category ->
                val beauties = category.beautyList
                (beauties.firstOrNull { it.extra.default } ?: beauties.firstOrNull())?.let {
                    it.selected = true
                    applyBeauty(it)
                    updateSelectedBeauty(it)
                }
            }
        }
    }
}
