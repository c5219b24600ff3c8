/*
 * Receives category path updates for a BeautyPanelController passed in as owner. Both callbacks
 * ask PatchProxy first and return early when it reports isSupported. Otherwise they only read
 * beautyViewListener from the owner's panelConfig.
 */
package com.ss.android.ugc.aweme.tools.beautycore.download

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.tools.beautydepencd.common.data.BeautyPanelItem

/**
 * 获取ItemPath数据回调
 */
internal class PanelPathCallback constructor(private val owner: BeautyPanelController) : ItemPathProvider.PathCallback {
    companion object {
        /**
         * Passed to both PatchProxy.proxy calls below and shared by all instances.
         */
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 一般来说，基本可以忽略afterCategoryId
     */
    override fun onCategoriesChanged(paths: List<BeautyPanelItem>, afterCategoryId: Int) {
        if (PatchProxy.proxy(arrayOf(paths, 10000), this, changeQuickRedirect, false, 193094).isSupported) {
            return
        }
        owner.panelConfig.beautyViewListener
    }

    /**
     * 一般来说，基本可以忽略afterCategoryId
     */
    override fun onCategoriesDiff(oldPaths: List<BeautyPanelItem>, newPaths: List<BeautyPanelItem>, afterCategoryId: Int) {
        if (PatchProxy.proxy(arrayOf(oldPaths, newPaths, 10000), this, changeQuickRedirect, false, 193093).isSupported) {
            return
        }
        owner.panelConfig.beautyViewListener
    }
}
