/*
 * Keeps the beauty panel's selections, progress bars and clear button in step with the effects
 * held by the controller. restoreSelection is the main path. It writes each item's stored extra
 * values into the controller and re-applies the effects in the display list. It then selects the
 * default or first item in every exclusive category and every collection. Last, it refreshes the
 * bars, re-applies effects and updates the clear button. checkDefaultValues uses the same
 * default-or-first rule, so the clear button is disabled straight after a reset. Album mode reads
 * the album adapter and album selection; otherwise the category adapter and current selection are
 * used.
 */
package com.ss.android.ugc.aweme.tools.beautycore.download

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.tools.beautycore.BeautyEffectUtils
import com.ss.android.ugc.aweme.tools.beautycore.BeautyParams
import com.ss.android.ugc.aweme.tools.beautycore.views.ComposerBeautyViewImpl
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty
import com.ss.android.ugc.aweme.tools.beautydepencd.common.data.BeautyPanelItem

/**
 * 美颜面板界面管理
 */
class BeautyPanelPresenter(
    val source: BeautyController,
    val beautyViewImpl: ComposerBeautyViewImpl
) {
    /**
     * 设置效果选中状态
     */
    private fun updateSelection(target: ComposerBeauty, datas: List<ComposerBeauty>) {
        // Every method and local helper first asks PatchProxy; when the result is supported, it
        // returns immediately and none of its own body runs.
        if (PatchProxy.proxy(arrayOf<Any>(target, datas), this, changeQuickRedirect, false, 193075).isSupported) {
            return
        }
        // Single choice: only the target is marked selected, and only if it is enabled, so a
        // disabled target leaves every item in the list unselected.
        for (beauty in datas) {
            beauty.setSelected(target == beauty && target.enable)
        }
        val categoryId = target.categoryId
        // The seek bar and the view's selection are changed only when the view's current selection
        // shares the target's category id.
        if (categoryId == beautyViewImpl.getCurSelectBeauty()?.getCategoryId()) {
            // The seek bar is hidden when the item's extra is "none" or the item is disabled.
            beautyViewImpl.setSeekBarVisible(!target.extra.isNone && target.enable)
            beautyViewImpl.setCurSelectBeauty(target)
        }
        // The effect is removed and then applied again, so the controller receives it afresh.
        // Nothing is applied when the target ended unselected, for example because it is disabled.
        if (target.selected) {
            source.removeEffect(target)
            source.apply(target)
            beautyViewImpl.getCategoryAdapter().notifyDataSetChanged()
        }
    }

    /**
     * Recomputes the percent on the progress bar or bars from the selected item's stored extra
     * values, and writes the same percent back onto the item.
     */
    private fun refreshProgressBars() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 193081).isSupported) {
            return
        }
        fun selectionUpdater(composerBeauty: ComposerBeauty) {
            if (PatchProxy.proxy(arrayOf(composerBeauty), this, changeQuickRedirect, false, 193066).isSupported) {
                return
            }
            // Single bar: each extra overwrites the bar in turn. With extras giving 30 and then
            // 70, the bar and the item end at 70.
            if (!beautyViewImpl.getSeekBarHelper().isDoubleSeekBar()) {
                val items = composerBeauty.beautifyExtra.items
                if (items != null && items.isNotEmpty()) {
                    for (extra in items) {
                        val percentIntValue = BeautyParams.computeProgress(
                            BeautyParams.ParamItem(
                                extra.doubleDirection,
                                100,
                                max = extra.max,
                                min = extra.min,
                                value = extra.value
                            )
                        ).progress
                        beautyViewImpl.getPbProgressBar().setPercent(percentIntValue)
                        composerBeauty.setProgressValue(percentIntValue)
                    }
                }
                return
            }
            val items = composerBeauty.beautifyExtra.items
            // The double bar needs at least two extras: extra 0 drives the first bar and extra 1
            // the second. Any later extras are ignored, and with fewer than two nothing changes.
            if (items != null && items.size >= 2){
                    //显示第1个精度条
                    val percentIntValue = BeautyParams.computeProgress(
                        BeautyParams.ParamItem(
                            items[0].doubleDirection, 100,
                            max = items[0].max, min = items[0].min, value = items[0].value
                        )
                    ).progress
                    beautyViewImpl.getPbProgressBar().setPercent(percentIntValue)
                    composerBeauty.setProgressValue(percentIntValue)
                    //显示第2个精度条
                    val secondPercentIntValue = BeautyParams.computeProgress(
                        BeautyParams.ParamItem(
                            items[1].doubleDirection, 100,
                            max = items[1].max, min = items[1].min, value = items[1].value
                        )
                    ).progress
                    beautyViewImpl.getSecondPbProgressBar().setPercent(secondPercentIntValue)
                    composerBeauty.setSecondProgressValue(secondPercentIntValue)
            }
        }

        // The selection is found by equality in the adapter's list, so a selection that is no
        // longer in that list leaves the bars untouched.
        if (beautyViewImpl.isAlbumMode) {
            val selectBeauty = beautyViewImpl.getAlbumAdapter().dataList.find {
                it == beautyViewImpl.getCurSelectAlbumBeauty()
            }
            if (selectBeauty != null) {
                selectionUpdater(selectBeauty)
            }
        } else if (!beautyViewImpl.isAlbumMode) {
            val selectBeauty = beautyViewImpl.getCategoryAdapter().dataList.find {
                it == beautyViewImpl.getCurSelectBeauty()
            }
            if (selectBeauty != null) {
                selectionUpdater(selectBeauty)
                // Only the changed row is redrawn; the bounds check keeps a missing element's -1
                // index away from notifyItemChanged.
                val index: Int = beautyViewImpl.getCategoryAdapter().dataList.indexOf(selectBeauty)
                if (index >= 0 && index < beautyViewImpl.getCategoryAdapter().dataList.size) {
                    beautyViewImpl.getCategoryAdapter().notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * For a collection, only its first selected child is applied, and none if no child is selected
     * or childList is null. Plain items are applied whether or not they are selected.
     */
    private fun applySelectedBeauties() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 193087).isSupported) {
            return
        }
        for (category in source.categories) {
            for (beauty in category.beautyList) {
                if (beauty.isCollectionType) {
                    beauty.childList?.find { it.selected }?.let {
                        source.apply(it)
                    }
                } else {
                    source.apply(beauty)
                    // notifyDataSetChanged runs once for each plain item applied, not once per
                    // call.
                    beautyViewImpl.getCategoryAdapter().notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 刷新清除按钮：全部为默认状态时不可点击
     */
    fun refreshClearButton() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 193077).isSupported) {
            return
        }
        // True means every selection and value is at its default, so the clear button is dimmed to
        // half opacity and cannot be clicked. Any difference restores full opacity and clicks.
        val clearValue = checkDefaultValues()
        if (clearValue) {
            beautyViewImpl.getRlClearContainer().setAlpha(.5f)
            beautyViewImpl.getRlClearContainer().setClickable(false)
        } else {
            beautyViewImpl.getRlClearContainer().setAlpha(1f)
            beautyViewImpl.getRlClearContainer().setClickable(true)
        }
    }

    private fun checkDefaultValues(): Boolean {
        // A supported patch result supplies the Boolean answer directly.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 193082)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Cleared by defaultValueChecker as soon as any effect's current value differs from its
        // stored extra value.
        var isDefaultValue = true
        fun defaultValueChecker(beauty: ComposerBeauty) {
            if (PatchProxy.proxy(arrayOf(beauty), this, changeQuickRedirect, false, 193064).isSupported) {
                return
            }
            beauty.beautifyExtra.items?.takeUnless { it.isEmpty() }?.let { it ->
                it.forEach { extra ->
                    val value: Float = source.getEffectValue(beauty, extra.tag, extra.value)
                    // This is exact float equality, so a current 0.5001 against a stored 0.5
                    // counts as changed.
                    if(value != extra.value) {
                        isDefaultValue = false
                    }
                }
            }
        }

        // An exclusive category counts as default only when its enabled, default-flagged item is
        // selected.
        val exclusiveCategories = source.categories.filter { it.beautyCategoryExtra.exclusive }
        var allDefaultSelected = true
        exclusiveCategories.forEach { category ->
            val defaultBeauty = category.beautyList.find { it.extra.default && it.enable }
            // With no enabled beauty flagged default, the first one stands in; an empty exclusive
            // category counts as default.
            val isDefaultSelected = defaultBeauty?.selected ?: category.beautyList.firstOrNull()?.selected ?: true
            if (!isDefaultSelected) {
                allDefaultSelected = false
            }
        }

        // In a collection, the enabled default child must be selected; with no such child, the
        // first child must be. A null or empty childList adds no condition.
        source.categories.forEach { category ->
            category.beautyList.filter { it.isCollectionType }.forEach { beauty ->
                val defaultChild = beauty.childList?.find { it.extra.default && it.enable }
                if (defaultChild != null) {
                    if (!defaultChild.selected) {
                        allDefaultSelected = false
                    }
                } else {
                    beauty.childList?.firstOrNull()?.let { if (!it.selected) allDefaultSelected = false }
                }
            }
        }
        // Values are compared for every child of every collection, not only the selected one, and
        // for every plain item.
        source.categories.forEach { category ->
            category.beautyList.forEach { beauty ->
                if (beauty.isCollectionType) {
                    beauty.childList?.forEach { defaultValueChecker(it) }
                } else {
                    defaultValueChecker(beauty)
                }
            }
        }
        // Example: all default items are selected but one slider was moved. That gives true &&
        // false = false, so the clear button stays active.
        return allDefaultSelected && isDefaultValue
    }


    /**
     * 应用美颜
     */
    fun applyBeauty(target: ComposerBeauty) {
        if (PatchProxy.proxy(arrayOf<Any>(target), this, changeQuickRedirect, false, 193083).isSupported) {
            return
        }
        // The controller applies the target and reports category changes and diffs through this
        // listener.
        source.applyWithListener(target, object : BeautyController.CategoryListener {
            override fun onCategoriesChanged(paths: List<BeautyPanelItem>, action: Int) {
                if (PatchProxy.proxy(arrayOf(paths, 10000), this, changeQuickRedirect, false, 193074).isSupported) {
                    return
                }
                beautyViewImpl.getBeautyViewListener()
            }

            override fun onCategoriesDiff(
                oldPaths: List<BeautyPanelItem>,
                newPaths: List<BeautyPanelItem>,
                action: Int
            ) {
                if (PatchProxy.proxy(arrayOf(oldPaths, newPaths, 10000), this, changeQuickRedirect, false, 193073).isSupported) {
                    return
                }
                beautyViewImpl.getBeautyViewListener()
            }
        })
    }

    /**
     * 应用当前选中的美颜
     */
    fun applyCurrentBeauty() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 193084).isSupported) {
            return
        }
        // With neither a category selection nor an album selection there is nothing to apply.
        if (beautyViewImpl.getCurSelectBeauty() == null && beautyViewImpl.getCurSelectAlbumBeauty() == null) {
            return
        }
        // Applies the item, then for each extra pushes its stored value into the controller and
        // its percent into both bars and onto the item.
        fun itemValueApplier(composerBeauty: ComposerBeauty) {
            if (PatchProxy.proxy(arrayOf(composerBeauty), this, changeQuickRedirect, false, 193068).isSupported) {
                return
            }
            applyBeauty(composerBeauty)
            composerBeauty.beautifyExtra.items?.takeUnless { it.isEmpty() }?.let { items ->
                items.forEach { item ->
                    val percentIntValue = BeautyParams.computeProgress(
                        BeautyParams.ParamItem(
                            item.doubleDirection,
                            100,
                            max = item.max,
                            min = item.min,
                            value = item.value
                        )
                    ).progress

                    // Both bars get the same percent. With several extras, the last extra's
                    // percent is what remains on the bars and in progressValue.
                    beautyViewImpl.getPbProgressBar().setPercent(percentIntValue)
                    beautyViewImpl.getSecondPbProgressBar().setPercent(percentIntValue)
                    // The controller receives the stored extra value, not the 0–100 bar percent.
                    source.setEffectValue(composerBeauty, item.tag, item.value)

                    if (source.filterChecker.check(composerBeauty) && BeautyEffectUtils.isValidEffect(composerBeauty) && beautyViewImpl.getBeautyViewListener() != null) {
                        composerBeauty.effect.unzipPath
                        item.tag
                        item.value
                    }
                    composerBeauty.progressValue = percentIntValue
                }
            }
        }
        // Album mode applies the album selection; otherwise the category selection is applied and
        // its row redrawn.
        if (beautyViewImpl.isAlbumMode) {
            val beauty = beautyViewImpl.getAlbumAdapter().dataList.find {
                it == beautyViewImpl.getCurSelectAlbumBeauty()
            }
            if (beauty != null) {
                itemValueApplier(beauty)
                beautyViewImpl.getBeautyBuried()
                // After applyBeauty inside itemValueApplier, the item is also applied directly
                // through the controller.
                source.apply(beauty)
            }
        } else if (!beautyViewImpl.isAlbumMode) {
            val selectBeauty = beautyViewImpl.getCategoryAdapter().dataList.find {
                it == beautyViewImpl.getCurSelectBeauty()
            }
            if (selectBeauty != null) {
                itemValueApplier(selectBeauty)
                beautyViewImpl.getBeautyBuried()
                source.apply(selectBeauty)

                val index: Int = beautyViewImpl.getCategoryAdapter().dataList.indexOf(selectBeauty)
                if (index >= 0 && index < beautyViewImpl.getCategoryAdapter().dataList.size) {
                    beautyViewImpl.getCategoryAdapter().notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * 恢复选中效果的选中状态
     */
    fun restoreSelection() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 193076).isSupported) {
            return
        }
        // Writes every stored extra value of one item back to the controller; items without extras
        // are skipped.
        fun beautyValueSetter(beauty: ComposerBeauty) {
            if (PatchProxy.proxy(arrayOf(beauty), this, changeQuickRedirect, false, 193067).isSupported) {
                return
            }
            val items = beauty.beautifyExtra.items
            if (items != null && items.isNotEmpty()) {
                for (extra in items) {
                    source.setEffectValue(beauty, extra.tag, extra.value)
                }
            }
        }
        // This separate proxy check guards only this loop. When it is supported, only the value
        // writing is skipped and the rest of the method still runs.
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 193086).isSupported) {
            for (category in source.categories) {
                for (beauty in category.beautyList) {
                    // A collection is represented only by its children's values, never by its own
                    // extras.
                    if (beauty.isCollectionType) {
                        for (child in beauty.childList.orEmpty()) {
                            beautyValueSetter(child)
                        }
                        continue
                    }
                    beautyValueSetter(beauty)
                }
            }
        }

        // Applies one item through applyBeauty, the same path the panel uses for a user's choice.
        fun beautyApplier(composerBeauty: ComposerBeauty) {
            if (PatchProxy.proxy(arrayOf(composerBeauty), this, changeQuickRedirect, false, 193065).isSupported) {
                return
            }
            applyBeauty(composerBeauty)
            composerBeauty.beautifyExtra.items?.takeIf { !it.isEmpty() }?.let { items ->
                items.forEach { extra ->
                    if(source.filterChecker.check(composerBeauty) && BeautyEffectUtils.isValidEffect(composerBeauty) &&
                        beautyViewImpl.getBeautyViewListener() != null) {
                        composerBeauty.effect.unzipPath
                        extra.tag
                        extra.value
                    }
                }
            }
        }

        // Guarded by its own proxy check. When it is supported, the re-apply and reselection below
        // are skipped, but the three refresh calls at the end still run.
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 193085).isSupported) {
            val effectIds = UniqueList<BeautyPanelItem>()

            source.displayList.forEach {
                effectIds.add(it)
            }

            // For each display-list entry, the first item with the same effect id is applied in
            // every category, so an id found in two categories is applied twice.
            effectIds.forEach { item ->
                val effectId = item.effectId
                for (category in source.categories) {
                    category.beautyList.find { it.effect.effectId == effectId }?.let {
                        beautyApplier(it)
                    }
                }
            }
            // Each exclusive category is reset to its enabled default item, or to its first item
            // when none is flagged; an empty category is left alone. If that first item is
            // disabled, updateSelection leaves all items unselected, yet applyBeauty still applies
            // it.
            val exclusiveCategories = source.categories.filter { it.beautyCategoryExtra.exclusive }
            exclusiveCategories.forEach { category ->
                val defaultBeauty = category.beautyList.find { it.extra.default && it.enable }
                if (defaultBeauty != null) {
                    updateSelection(defaultBeauty, category.beautyList)
                    applyBeauty(defaultBeauty)
                } else if (category.beautyList.isNotEmpty()) {
                    val target = category.beautyList[0]
                    updateSelection(target, category.beautyList)
                    applyBeauty(target)
                }
            }

            // Collections follow the same rule for their children. A default child is always
            // enabled, so it always ends selected. A disabled fallback leaves every child
            // unselected and is not pushed to the controller, but beautyApplier still runs for it.
            source.categories.forEach { category ->
                category.beautyList.filter { it.isCollectionType }.forEach { beauty ->
                    val defaultChild = beauty.childList?.find { it.extra.default && it.enable }
                    if (defaultChild != null) {
                        beauty.childList?.forEach { it.setSelected(defaultChild == it && it.enable) }
                        if (defaultChild.selected) {
                            source.updateComposer(defaultChild)
                            source.apply(defaultChild)
                            // Each collection overwrites the album selection, so the chosen child
                            // of the last collection processed stays current.
                            beautyViewImpl.setCurSelectAlbumBeauty(defaultChild)
                        }
                        beautyApplier(defaultChild)
                    } else {
                        val fallback = beauty.childList?.takeIf { it.isNotEmpty() }?.get(0)
                        if (fallback != null) {
                            beauty.childList?.forEach { it.setSelected(fallback == it && it.enable) }
                            if (fallback.selected) {
                                source.updateComposer(fallback)
                                source.apply(fallback)
                                beautyViewImpl.setCurSelectAlbumBeauty(fallback)
                            }
                            beautyApplier(fallback)
                        }
                    }
                }
            }
        }
        // Order matters here: the bars read the restored values, then effects are re-applied, and
        // the clear button is checked last so it sees the final selections and values.
        refreshProgressBars()
        applySelectedBeauties()
        refreshClearButton()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
