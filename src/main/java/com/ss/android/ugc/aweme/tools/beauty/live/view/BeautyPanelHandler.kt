/*
 * Relays BeautyPanel events to the fragment's view model and, for selections, to its effect
 * composer. Every handler returns at once when fragment.viewModel is null. Otherwise it converts
 * the ComposerBeauty with LiveBeautyDataMapper.toLiveBeauty and the view model's beautyConfig
 * before passing it to callbackHolder's callback.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.view

import com.ss.android.ugc.aweme.tools.beauty.live.data.LiveBeautyDataMapper
import com.ss.android.ugc.aweme.tools.beautycore.BeautyCategory
import com.ss.android.ugc.aweme.tools.beautycore.BeautyEffectUtils
import com.ss.android.ugc.aweme.tools.beautycore.service.BeautyPanel
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty

internal class BeautyPanelHandler(
    private val fragment: LiveBeautyFragment
) : BeautyPanel.BeautyPanelListener {

    override fun onShow() {
        val viewModel = fragment.viewModel ?: return
        // panelStatus is set to 1 before the callback is notified.
        viewModel.panelStatus.value = 1
        viewModel.callbackHolder?.callback?.onPanelShow()
    }

    override fun onHide() {
        val viewModel = fragment.viewModel ?: return
        viewModel.callbackHolder?.callback?.onPanelHide()
    }

    override fun onDismiss() {
        val viewModel = fragment.viewModel ?: return
        viewModel.callbackHolder?.callback?.onPanelDismiss()
    }

    override fun onCategorySelected(category: BeautyCategory) {
        // 切换分类时无需处理
    }

    override fun onBeautyDeselected(beauty: ComposerBeauty) {
        val viewModel = fragment.viewModel ?: return
        // Deselection only sets panelStatus to 2. It sends no callback and does not touch the
        // effect composer.
        viewModel.panelStatus.value = 2
    }

    override fun onBeautySelected(beauty: ComposerBeauty) {
        val viewModel = fragment.viewModel ?: return
        viewModel.callbackHolder?.callback?.onBeautySelected(
            LiveBeautyDataMapper.toLiveBeauty(viewModel.beautyConfig, beauty)
        )
        // The flag is cleared on the item itself and in beautySource, so later selections of this
        // item skip this block.
        if (beauty.showRedDot) {
            beauty.showRedDot = false
            viewModel.beautySource?.updateRedDot(beauty, false)
        }
        // A non-exclusive beauty is applied directly, without looking for a group member to
        // replace.
        if (!BeautyEffectUtils.isExclusive(beauty)) {
            viewModel.effectComposer?.applyBeauty(LiveBeautyDataMapper.toLiveBeauty(viewModel.beautyConfig, beauty))
            return
        }
        // 同组内已选中的美颜需要被替换
        val selected = viewModel.beautySource?.getBeautyData()?.let { data ->
            BeautyEffectUtils.getExclusiveGroup(beauty, data.getBeautyList())
                .takeIf { it.isNotEmpty() }
                ?.firstOrNull { it.selected }
        }
        // selected is null when beautySource or its data is null, the group is empty, or no group
        // member is selected. In those cases the code falls through to a plain applyBeauty.
        if (selected != null) {
            val composer = viewModel.effectComposer
            if (composer != null) {
                // Both the old and the new beauty are mapped with the same beautyConfig, and the
                // old one is passed first.
                composer.replaceBeauty(
                    LiveBeautyDataMapper.toLiveBeauty(viewModel.beautyConfig, selected),
                    LiveBeautyDataMapper.toLiveBeauty(viewModel.beautyConfig, beauty)
                )
                return
            }
        }
        viewModel.effectComposer?.applyBeauty(LiveBeautyDataMapper.toLiveBeauty(viewModel.beautyConfig, beauty))
    }

    override fun onBeautyValueChanged(beauty: ComposerBeauty, index: Int, tags: List<String>) {
        val viewModel = fragment.viewModel ?: return
        viewModel.callbackHolder?.callback?.onBeautyValueChanged(
            LiveBeautyDataMapper.toLiveBeauty(viewModel.beautyConfig, beauty), index, tags
        )
        // The value is reported first and then persisted through saveBeautyValue.
        viewModel.saveBeautyValue(beauty, index, tags)
    }

    /**
     * Unlike value changes, index changes are only reported and are not saved.
     */
    override fun onBeautyIndexChanged(beauty: ComposerBeauty, index: Int, tags: List<String>) {
        val viewModel = fragment.viewModel ?: return
        viewModel.callbackHolder?.callback?.onBeautyIndexChanged(
            LiveBeautyDataMapper.toLiveBeauty(viewModel.beautyConfig, beauty), index, tags
        )
    }

    override fun onBeautyOptionsChanged(beauty: ComposerBeauty, tags: List<String>) {
        val viewModel = fragment.viewModel ?: return
        viewModel.callbackHolder?.callback?.onBeautyOptionsChanged(
            LiveBeautyDataMapper.toLiveBeauty(viewModel.beautyConfig, beauty), tags
        )
    }

    /**
     * Clearing only notifies the callback. It does not reset the composer or any saved values
     * here.
     */
    override fun onClear() {
        val viewModel = fragment.viewModel ?: return
        viewModel.callbackHolder?.callback?.onPanelClear()
    }
}
