/*
 * Marks a tapped category tab as selected and reports the click to beautyBuried for the category
 * whose id matches the tab.
 */
package com.ss.android.ugc.aweme.tools.beauty.views

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import com.ss.android.ugc.aweme.tools.beauty.BeautyCategory

class TabSelectBuriedListener internal constructor(
    private val impl: ComposerBeautyViewImpl,
    private val categories: List<BeautyCategory>,
    private val categoryIds: ArrayList<String>,
) : TabLayout.SingleTabSelectListener {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun onTabSelected(tab: TabLayout.TabItem) {
        if (PatchProxy.proxy(arrayOf<Any>(tab), this, quickRedirect, false, 192890).isSupported) {
            return
        }
        tab.select()
        // categoryIds is indexed by tab position, so it must line up with the tabs; a position
        // past its end throws, and the first category with that id wins.
        val beautyCategory = categories.find { categoryIds[tab.position] == it.categoryResponse.id }
        // No report is made when no category has that id.
        if (beautyCategory != null) {
            impl.beautyBuried?.onCategoryClicked(beautyCategory)
            //只读取监听器，不回调
            impl.beautyOnInteractListener
        }
    }
}
