/*
 * Switches the beauty list when a tab is selected: it records the matching category id on
 * impl.source, submits that category's beautyList to the adapter, and selects the item marked
 * selected. Unselect and reselect events do nothing.
 */
package com.ss.android.ugc.aweme.tools.beauty.views

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import com.ss.android.ugc.aweme.tools.beauty.BeautyCategory

class TabSelectCategoryListener internal constructor(
    private val impl: ComposerBeautyViewImpl,
    private val categories: List<BeautyCategory>,
    private val categoryIds: ArrayList<String>
) : TabLayout.TabSelectionListener {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun onTabSelected(tab: TabLayout.TabItem?) {
        if (PatchProxy.proxy(arrayOf<Any?>(tab), this, quickRedirect, false, 192891).isSupported) return
        if (tab == null)
            return
        // The position indexes categoryIds, which must match the tab order; an unmatched id leaves
        // list and selection as they were.
        val beautyCategory = categories.find { categoryIds[tab.position] == it.categoryResponse.id }
        if (beautyCategory != null) {
            impl.source.category = beautyCategory.categoryResponse.id
            //更新beauty列表
            impl.beautyAdapter.submitList(beautyCategory.beautyList)
            // selectBeauty gets null when no item in dataList has selected set.
            impl.selectBeauty(impl.beautyAdapter.dataList.find { it.selected })
        }
    }

    override fun onTabUnselected(tab: TabLayout.TabItem?) {
    }

    override fun onTabReselected(tab: TabLayout.TabItem?) {
    }

}
